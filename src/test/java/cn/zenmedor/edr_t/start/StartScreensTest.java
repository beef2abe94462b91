/*
 * Launches each start, main and settings screen and asserts that none finishes on its own. It then
 * shows the two version dialogs over a settings screen and finds one known button in each. The
 * login and the DEVICE_TEST preference are set just before MainActivity and stay in place for the
 * screens that follow it, so the order of the list matters.
 */
package cn.zenmedor.edr_t.start;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;
import cn.zenmedor.edr_t.modules.main.activity.MainActivity;
import cn.zenmedor.edr_t.modules.main.widget.UpdateDialog;
import cn.zenmedor.edr_t.modules.personal.setting.activity.ChangePasswordActivity;
import cn.zenmedor.edr_t.modules.personal.setting.activity.SystemSettingActivity;
import cn.zenmedor.edr_t.modules.personal.setting.entity.VersionEntity;
import cn.zenmedor.edr_t.modules.personal.setting.widget.CheckVersionDialog;
import cn.zenmedor.edr_t.modules.start.activity.LoginActivity;
import cn.zenmedor.edr_t.modules.start.activity.LoginByCodeActivity;
import cn.zenmedor.edr_t.modules.start.activity.RegisterActivity;
import cn.zenmedor.edr_t.utils.PreUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Opens every screen and dialog of the start / main / settings part: ButterKnife throws on a missing or mistyped view. */
public class StartScreensTest extends AppTestBase {

    @Test
    public void everyScreenAndDialogBindsItsViews() {
        // the sign-in screens stay open only while nobody is logged in
        List<Class<? extends Activity>> screens = Arrays.asList(LoginActivity.class, LoginByCodeActivity.class,
                RegisterActivity.class, MainActivity.class, SystemSettingActivity.class, ChangePasswordActivity.class);
        for (Class<? extends Activity> cls : screens) {
            if (cls == MainActivity.class) {
                login(1);
                PreUtils.putBoolean(RuntimeEnvironment.getApplication(), PreUtils.DEVICE_TEST, true);
            }
            Activity a = launch(cls, null);
            // The simple class name is the assertion message, so a failure names the screen.
            assertFalse(cls.getSimpleName(), a.isFinishing());
        }

        Activity host = launch(SystemSettingActivity.class, null);
        VersionEntity version = new VersionEntity();
        // UpdateDialog needs a version entity, and only its name is filled in.
        version.name = "1.1.0";
        List<BaseDialog> dialogs = Arrays.asList(new UpdateDialog(host, version), new CheckVersionDialog(host));
        for (BaseDialog dialog : dialogs) {
            dialog.show();
            assertTrue(dialog.isShowing());
            // Searches the dialog window's decor view for tb_update in UpdateDialog and tv_sure in
            // CheckVersionDialog.
            assertNotNull(dialog.getWindow().getDecorView().findViewById(dialog instanceof UpdateDialog ? R.id.tb_update : R.id.tv_sure));
            // Dismissing before the next pass means only one dialog is showing over the host at a
            // time.
            dialog.dismiss();
        }
    }
}
