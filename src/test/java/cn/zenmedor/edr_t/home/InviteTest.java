/*
 * Tests the invite poster screen: the poster and QR code sizes, sharing through the WeChat and QQ
 * SDK objects, the server records of each share, and saving the poster after a storage permission
 * request. openPoster logs in user 1 and waits until the invite text and the laid-out poster image
 * are there, which the poster, share and save tests need before touching the screen. WeChat sends
 * are captured by swapping App's api field for a proxy. QQ sends are read back from the Tencent
 * object's last share params. The records come from server.shares().
 */
package cn.zenmedor.edr_t.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.modules.home.share.activity.InviteCourtesyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite poster (J8), its shares (J9) and saving it (J10). */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InviteTest extends AppTestBase {

    static InviteCourtesyActivity openPoster() {
        login(1);
        InviteCourtesyActivity a = launch(InviteCourtesyActivity.class, null);
        TextView content = a.findViewById(R.id.tv_content);
        // The tv_content text arriving shows that the invite settings request has been answered.
        waitFor("the invite settings", () -> "扫码领取免费体验课".contentEquals(content.getText()));
        ImageView poster = a.findViewById(R.id.iv_invite);
        // A width above zero means layout has run, so the layout params read later are final.
        waitFor("the poster image", () -> poster.getDrawable() != null && poster.getWidth() > 0);
        return a;
    }

    @Test
    public void posterShowsTitleContentTheScaledImageAndTheQrCodeOfTheShareLink() throws Exception {
        InviteCourtesyActivity a = openPoster();
        assertEquals("邀请好友 一起学英语", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Sizes are derived from the system display height, not from the activity's views.
        int screen = Resources.getSystem().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams poster = a.findViewById(R.id.iv_invite).getLayoutParams();
        // The poster width keeps a 750:1334 ratio to the screen height. The multiplication comes
        // first so integer division loses little: a height of 1280 gives 960000 / 1334 = 719.
        assertEquals(750 * screen / 1334, poster.width);
        assertEquals(screen, poster.height);

        // The QR image is expected to be the second child of ly_invite, and the id check confirms
        // it is the right view.
        ImageView qr = (ImageView) ((ViewGroup) a.findViewById(R.id.ly_invite)).getChildAt(1);
        assertEquals(R.id.invite_code, qr.getId());
        assertEquals(200 * screen / 1334, qr.getLayoutParams().width);
        Bitmap bmp = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // ZXing's RGBLuminanceSource needs the pixels as an int array, so the bitmap is copied out
        // row by row.
        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        // The PURE_BARCODE hint tells the reader that the image holds only the code, with no
        // border to search.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // the share link + base64 of "shareUserid=1"
        assertEquals("https://files.example/share/invite.html?c2hhcmVVc2VyaWQ9MQ==", text);
    }

    @Test
    public void sharingSendsThePosterToWeChatAndQqAndRecordsEachShare() throws Exception {
        InviteCourtesyActivity a = openPoster();
        // what the app hands to the WeChat SDK (no WeChat on the device)
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // The private api field on the App instance is replaced by reflection with a dynamic proxy
        // that implements IWXAPI.
        Field api = App.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(App.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, m, args) -> {
            // Only sendReq calls are recorded, and every other call is answered without effect.
            if (m.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
            // Returning null for a primitive return type would throw on unboxing, so boolean
            // methods return true, int methods return 0, and all other methods return null.
            return m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null;
        }));

        a.findViewById(R.id.tv_share_we_chat).performClick();
        waitFor("the WeChat session share", () -> sent.size() == 1);
        a.findViewById(R.id.tv_share_wx_friends).performClick();
        waitFor("the WeChat timeline share", () -> sent.size() == 2);
        // Clicks are recorded in order, so the first is the session scene and the second is the
        // timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        assertTrue(sent.get(0).message.mediaObject instanceof WXImageObject);
        // The image payload must hold actual bytes, and a thumbnail must be attached.
        assertTrue(((WXImageObject) sent.get(0).message.mediaObject).imageData.length > 0);
        assertNotNull(sent.get(0).message.thumbData);

        a.findViewById(R.id.tv_share_qq).performClick();
        waitFor("the QQ share", () -> App.getInstance().getTencent().getLastShareParams() != null);
        Bundle qq = App.getInstance().getTencent().getLastShareParams();
        assertEquals(5, qq.getInt("req_type"));
        // The QQ share must point at an image file that exists locally and is not empty.
        assertTrue(new File(qq.getString("imageLocalUrl")).length() > 0);

        JsonArray shares = JsonParser.parseString(server.shares()).getAsJsonArray();
        assertEquals(3, shares.size());
        for (int k = 0; k < 3; k++) {
            JsonObject share = shares.get(k).getAsJsonObject();
            // Records come back in click order, so share_type runs 1, 2, 3 for session, timeline
            // and QQ.
            assertEquals(k + 1, share.get("share_type").getAsInt());
            assertEquals("1", share.get("user_id").getAsString());
            // When no title extra is given, every record carries the app name as its title.
            assertEquals(a.getString(R.string.app_name), share.get("title").getAsString());
        }
    }

    @Test
    public void aTitleHandedInNamesTheShareRecords() {
        login(1);
        // A title extra, when given, replaces the app name in the share record.
        InviteCourtesyActivity a = launch(InviteCourtesyActivity.class, new Intent().putExtra("title", "暑期邀请"));
        a.findViewById(R.id.tv_share_qq).performClick();
        // A substring check on the raw JSON is enough to find the record's title field.
        waitFor("the QQ share's record under that title", () -> server.shares().contains("\"title\":\"暑期邀请\""));
    }

    @Test
    public void savingThePosterAsksForStorageAndARefusalToastsRefuseGrant() {
        InviteCourtesyActivity a = openPoster();
        a.findViewById(R.id.tv_share_download).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // The request code is checked because the result is fed back with that same code.
        assertEquals(0x65, asked.requestCode);
        // Write storage is the second requested permission, so the results array below lines up by
        // index: {granted, denied} refuses only that one.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[1]);

        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // No real permission dialog exists, so the result callback is called directly.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{granted, denied});
        assertEquals(a.getString(R.string.refuse_grant), latestToast());

        // The permissions are granted on the shadow application too, so any check the activity
        // makes now passes, and not just the reported result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{granted, granted});
        waitFor("the saved poster", () -> "图片保存成功!".equals(latestToast()));
        // The poster is saved in an EDR folder under the public Pictures directory. Exactly one
        // non-empty file must be there, with a name starting with qq_share.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDR").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("qq_share") && saved[0].length() > 0);
    }
}
