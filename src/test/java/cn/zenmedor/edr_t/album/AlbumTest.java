/*
 * Exercises the album picker and the crop screen against images put into Robolectric's media
 * store. deviceImages inserts store rows with increasing DATE_ADDED and writes a real PNG at each
 * path the store assigns. album launches the picker and waits until the grid holds three items.
 * The first test covers newest-first order, the selection cap, numbering and the returned paths.
 * The second covers the permission request, the hand-off to ClipImageActivity and the crop path
 * passed back to the caller.
 */
package cn.zenmedor.edr_t.album;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Arrays;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.course.summary.SummaryTestBase;
import cn.zenmedor.edr_t.modules.album.activity.ClipImageActivity;
import cn.zenmedor.edr_t.modules.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.edr_t.modules.album.adapter.AlbumImageCheckAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The album picker and the head-picture crop (used by the lesson records, personal data and homework). */
public class AlbumTest extends SummaryTestBase {

    /** Puts images on the device (the media store), the first one oldest; the last one is a real picture. */
    private static void deviceImages(String... names) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < names.length; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, names[i]);
            // The insert returns the new row's content Uri, which the following update and query
            // address.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            values.clear();
            // The time grows with the index, so for a.png, b.png, c.png the values are
            // 1_700_000_000, 1_700_000_001 and 1_700_000_002, and c is the newest.
            values.put(MediaStore.Images.Media.DATE_ADDED, 1_700_000_000L + i);
            resolver.update(uri, values, null, null);
            File file;
            // The DATA column holds the file path the store assigned; the picture is written there
            // so the picker finds a decodable file.
            try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                file = new File(c.getString(0));
            }
            // The store's directory may not exist yet on the test file system.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // The 300x200 size matters to the crop test, whose square result takes the
                // 200-pixel short side.
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static AlbumImageCheckAdapter adapter(Activity a) {
        return (AlbumImageCheckAdapter) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static String name(MultipleAlbumsActivity a, int position) {
        String path = adapter(a).getItem(position);
        // Everything from the first hyphen is dropped, so "c-2.png" gives "c"; a given name
        // containing a hyphen would be cut as well.
        return new File(path).getName().replaceFirst("-.*", ""); // the media store makes "a.png" a-<n>.png
    }

    private static MultipleAlbumsActivity album(Intent intent) {
        MultipleAlbumsActivity a = launch(MultipleAlbumsActivity.class, intent);
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // Images load off the main thread, so the grid is polled; the count of 3 matches the three
        // images the first test inserts.
        waitFor("images", () -> grid.getAdapter().getItemCount() == 3);
        return a;
    }

    private static String check(Activity a, int position) {
        // Reads the check label of the row at that position, which holds the selection number, or
        // "" when unselected.
        return text(in(a.findViewById(R.id.recycler_view), position, R.id.tb_check));
    }

    @Test
    public void pickUpToMaxInOrder() throws Exception {
        deviceImages("a.png", "b.png", "c.png");
        // The permission is granted before launch, so no request is pending and the grid loads
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MultipleAlbumsActivity a = album(new Intent().putExtra("maxNum", 2));
        assertEquals(Arrays.asList("c", "b", "a"), Arrays.asList(name(a, 0), name(a, 1), name(a, 2))); // newest first
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        TextView sure = a.findViewById(R.id.tb_sure);
        // The label shows selected/max, with max taken from the maxNum extra of 2.
        assertEquals("完成(0/2)", sure.getText().toString());
        click(sure);
        assertEquals("请先选择图片", latestToast());

        // Selecting c (row 0) and then a (row 2) numbers them 1 and 2 in click order, not in grid
        // order.
        click(row(grid, 0));
        click(row(grid, 2));
        assertEquals("1", check(a, 0));
        assertEquals("2", check(a, 2));
        assertEquals("完成(2/2)", sure.getText().toString());
        // A third pick past the cap of 2 is refused with a toast, and the row stays unnumbered.
        click(row(grid, 1));
        assertEquals("最多选择2张图片", latestToast());
        assertEquals("", check(a, 1));
        click(row(grid, 0)); // unchecking renumbers
        // With c unselected, a moves up from 2 to 1, which frees number 2 for b on the next click.
        assertEquals("1", check(a, 2));
        click(row(grid, 1));

        click(sure);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<String> images = shadowOf(a).getResultIntent().getStringArrayListExtra("images");
        // The result lists full paths in selection order: a (row 2) before b (row 1).
        assertEquals(Arrays.asList(adapter(a).getItem(2), adapter(a).getItem(1)), images);
        assertTrue(new File(images.get(0)).isFile());
    }

    /** In NATIVE graphics, as the start command draws: decoding the picked file needs java.io opened (pom argLine). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickAndClipHeadPicture() throws Exception {
        deviceImages("head.png");
        // without the storage permission it is asked for; a refusal only says so
        MultipleAlbumsActivity a = launch(MultipleAlbumsActivity.class, new Intent().putExtra("maxNum", 1).putExtra("isClip", true));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // A denial only shows a toast; the later grant with the same request code is what loads
        // the grid.
        a.onRequestPermissionsResult(203, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开存储权限", latestToast());
        a.onRequestPermissionsResult(203, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // The condition also checks the name, so the wait ends only once the inserted head image
        // is showing.
        waitFor("images", () -> grid.getAdapter().getItemCount() == 1 && name(a, 0).equals("head"));

        click(row(grid, 0));
        click(a.findViewById(R.id.tb_sure));
        // With isClip set, confirming starts the crop screen for a result instead of returning the
        // picks.
        Intent clipIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clipIntent.getComponent().getClassName());
        assertEquals(Arrays.asList(adapter(a).getItem(0)), clipIntent.getStringArrayListExtra("images"));

        // Robolectric records started activities without running them, so the crop screen is built
        // from the captured intent.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        click(clip.findViewById(R.id.tb_sure));
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        Intent clipped = shadowOf(clip).getResultIntent();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header, which fills outWidth and outHeight
        // without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(clipped.getStringExtra("result_path"), bounds);
        assertEquals(200, bounds.outWidth); // the 300x200 picture's square
        assertEquals(200, bounds.outHeight);

        // the album hands the crop on to its caller
        shadowOf(a).receiveResult(clipIntent, Activity.RESULT_OK, clipped);
        assertTrue(a.isFinishing());
        // The album returns the crop's path unchanged.
        assertEquals(clipped.getStringExtra("result_path"), shadowOf(a).getResultIntent().getStringExtra("result_path"));
    }
}
