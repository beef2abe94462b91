/*
 * Drives the settings screens against the stub server. One test checks for an update, accepts the
 * dialog and waits for the APK download and the installer intent, then changes the seeded edition
 * so a second check reports nothing new. The other test takes the change-password form through its
 * two local checks, which are a too-short password and a confirmation mismatch. It then gets a
 * server refusal for a wrong old password, and finally makes a real change that it checks in the
 * local user store and by logging in on the server. Every tap goes through click, which first
 * drains the main looper.
 */
package cn.zenmedor.edr_t.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.personal.setting.activity.ChangePasswordActivity;
import cn.zenmedor.edr_t.modules.personal.setting.activity.SystemSettingActivity;
import cn.zenmedor.edr_t.modules.personal.setting.widget.CheckVersionDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** System settings: update check and APK download (J21), change password (J22). */
public class SettingTest extends AppTestBase {

    /**
     * Idles the main looper before the tap so that work posted by the previous step has run, such
     * as a listener being enabled again.
     */
    static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    @Test
    public void checkUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        login(1);
        SystemSettingActivity a = launch(SystemSettingActivity.class, null);
        // The version label is already filled in when the screen is launched, so it is read
        // without waiting.
        assertEquals("当前版本 v1.0.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        click(a, R.id.layout_check_update);
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming closes the dialog at once, and the progress bar shows while the download
        // runs.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress_bar).getVisibility());

        waitFor("installer", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands in the app's external Downloads directory under a fixed name.
        // Matching its length with the served file shows the whole body was written.
        File apk = new File(a.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "edr_t.apk");
        assertEquals(new File("stubs/server/data/server-files/apk/edr_t-1.1.0.apk").length(), apk.length());
        // The progress bar is hidden again once the installer intent has been sent.
        assertEquals(View.GONE, a.findViewById(R.id.progress_bar).getVisibility());

        // the same edition as installed: nothing to update
        ((JsonObject) serverStore("seed")).getAsJsonObject("version").addProperty("edition", "1");
        // Once the seed's version edition is 1, the same check finds nothing newer and only a
        // toast is expected.
        click(a, R.id.layout_check_update);
        waitFor("latest", () -> "已是最新版本".equals(latestToast()));
    }

    @Test
    public void changePasswordChecksTheInputAndTheOldPasswordThenStoresTheNewOne() throws Exception {
        login(2);
        SystemSettingActivity settings = launch(SystemSettingActivity.class, null);
        click(settings, R.id.layout_change_password);
        ChangePasswordActivity a = launch(ChangePasswordActivity.class, nextStartedActivity());
        EditText old = a.findViewById(R.id.et_old_password), pwd = a.findViewById(R.id.et_new_password),
                again = a.findViewById(R.id.et_confirm_password);

        // The too-short password fails the rule before any request is made, which is why this
        // toast is checked at once with no wait.
        pwd.setText("ab");
        click(a, R.id.tb_sure);
        assertEquals(a.getString(R.string.password_rule), latestToast());
        pwd.setText("abc123");
        again.setText("abc124");
        click(a, R.id.tb_sure);
        assertEquals(a.getString(R.string.password_not_same), latestToast());

        again.setText("abc123");
        // With the new fields matching, a wrong old password passes the local checks and is
        // refused by the server, hence the wait.
        old.setText("000000");
        click(a, R.id.tb_sure);
        waitFor("refusal", () -> "原密码错误".equals(latestToast()));
        assertFalse(a.isFinishing());

        old.setText(PASSWORD);
        click(a, R.id.tb_sure);
        waitFor("changed", a::isFinishing);
        assertEquals("密码修改成功", latestToast());
        assertEquals("abc123", UserDaoHelper.queryLoginUser().password);
        // Logging in on the server with the new password and getting code 1 shows the change
        // reached the server, not only the local user row.
        assertEquals(1, serverPost("/teacher/login/doLogin", "phone", "13800000002", "password", "abc123", "type", "1").get("code").getAsInt());
    }
}
