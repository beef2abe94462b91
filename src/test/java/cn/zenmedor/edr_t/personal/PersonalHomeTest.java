/*
 * Robolectric tests of the personal tab of the main screen, plus the helpers openPersonalTab, text
 * and tap that the other personal tests import. The test logs in as user 1 and checks the teacher
 * level. It taps each menu row and expects the named activity in the started Intent, then opens
 * the teaching-assistant dialog once per button and expects that button's screen and a closed
 * menu.
 */
package cn.zenmedor.edr_t.personal;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseOutLineActivity;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseTimeTableActivity;
import cn.zenmedor.edr_t.modules.course.homework.activity.AllHomeworkActivity;
import cn.zenmedor.edr_t.modules.course.summary.activity.SummaryStudentListActivity;
import cn.zenmedor.edr_t.modules.home.share.activity.InviteCourtesyActivity;
import cn.zenmedor.edr_t.modules.main.activity.MainActivity;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.activity.TakeClassActivity;
import cn.zenmedor.edr_t.modules.personal.data.activity.PersonalDataActivity;
import cn.zenmedor.edr_t.modules.personal.download.activity.CourseDownloadActivity;
import cn.zenmedor.edr_t.modules.personal.home.PersonalHomeFragment;
import cn.zenmedor.edr_t.modules.personal.setting.activity.SystemSettingActivity;
import cn.zenmedor.edr_t.modules.personal.test.activity.DeviceTestActivity;
import cn.zenmedor.edr_t.modules.personal.wallet.activity.MineWalletActivity;
import cn.zenmedor.edr_t.utils.PreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job 1: the personal tab (J19) and its teaching-assistant menu (J20). */
public class PersonalHomeTest extends AppTestBase {

    /** Opens the main screen on the personal tab and returns the tab's view once its profile is shown. */
    static View openPersonalTab(String name) {
        PreUtils.putBoolean(RuntimeEnvironment.getApplication(), "DEVICE_TEST", true);
        // Page 3 of the main ViewPager is expected to hold PersonalHomeFragment. The loop keeps
        // the view of the last such fragment, and the view stays null if none is attached, which
        // makes text throw inside the wait.
        MainActivity main = launch(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalHomeFragment) tab = f.getView();
        }
        // tab is reassigned in the loop, so it cannot be captured by the lambda; the copy is
        // effectively final.
        View view = tab;
        // After the name shows, the loop drains every Intent queued while the other tabs loaded,
        // so a test's first tap reads only its own started screen.
        waitFor("the profile on the tab", () -> name.equals(text(view, R.id.tv_name)));
        while (nextStartedActivity() != null) ; // drop what the other tabs started
        return view;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * has it.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a view and returns the screen it started (the ButterKnife debounce is let go after each tap). */
    static Intent tap(View v) {
        // Idling the main looper runs whatever the click posted, such as opening a dialog or
        // starting a screen, before the started Intent is read. Only the next queued Intent is
        // returned, and null when the click started nothing.
        v.performClick();
        ShadowLooper.idleMainLooper();
        return nextStartedActivity();
    }

    @Test
    public void tabShowsTheTeacherAndEachMenuOpensItsScreen() {
        login(1);
        View tab = openPersonalTab("王晓");
        assertEquals("当前3级", text(tab, R.id.tv_teacher_level));

        // Each menu row and the activity its tap must start; v_head_bg opens the personal data
        // screen.
        Object[][] menus = {
                {R.id.layout_edr_share, InviteCourtesyActivity.class},
                {R.id.menu_scene, DeviceTestActivity.class},
                {R.id.menu_class_hour_setting, CourseTimeTableActivity.class},
                {R.id.layout_system_setting, SystemSettingActivity.class},
                {R.id.layout_mine_wallet, MineWalletActivity.class},
                {R.id.v_head_bg, PersonalDataActivity.class},
        };
        for (Object[] menu : menus) {
            Intent started = tap(tab.findViewById((Integer) menu[0]));
            assertEquals(((Class<?>) menu[1]).getName(), started.getComponent().getClassName());
        }
        Intent download = tap(tab.findViewById(R.id.menu_course_download));
        assertEquals(CourseDownloadActivity.class.getName(), download.getComponent().getClassName());
        // The download screen receives "2" under is_autition_teacher.
        assertEquals("2", download.getStringExtra("is_autition_teacher"));

        // the teaching-assistant menu: each of its four buttons opens its screen and closes the menu
        Object[][] buttons = {
                {R.id.tb_take_class, TakeClassActivity.class},
                {R.id.tb_course_record, SummaryStudentListActivity.class},
                {R.id.tb_homework, AllHomeworkActivity.class},
                {R.id.tb_prepare_lessons, CourseOutLineActivity.class},
        };
        Intent started = null;
        for (Object[] button : buttons) {
            // The assistant button only opens a dialog, so it must start nothing.
            assertNull(tap(tab.findViewById(R.id.teach_assistant)));
            Dialog menu = ShadowDialog.getLatestDialog();
            started = tap(menu.findViewById((Integer) button[0]));
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // The menu must close after each choice; the next round opens a fresh dialog.
            assertFalse(menu.isShowing());
        }
        // The curriculum id "3" is checked only on the Intent from the last button, the
        // prepare-lessons screen.
        assertEquals("3", started.getStringExtra("curriculum_id"));
    }
}
