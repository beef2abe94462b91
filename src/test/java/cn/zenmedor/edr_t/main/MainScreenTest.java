/*
 * Tests what MainActivity does when it opens: four tabs and a double back press to exit, uploading
 * stored course logs, the update prompt built from the server's version data, the one-time device
 * test screen, and the Zego live room user. startMain logs in user 1 and writes the device test
 * preference before launch, because the activity reads that preference when it starts.
 * waitForUpdateDialog polls Robolectric's latest dialog. Some tests change the server's seed data
 * through serverStore and launch the activity again to reach the other branch.
 */
package cn.zenmedor.edr_t.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.entity.event.UserEvent;
import cn.zenmedor.edr_t.greendao.helper.CourseLogDaoHelper;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.course.classroomv2.entity.CourseLog;
import cn.zenmedor.edr_t.modules.main.activity.MainActivity;
import cn.zenmedor.edr_t.modules.main.widget.UpdateDialog;
import cn.zenmedor.edr_t.modules.personal.test.activity.DeviceTestActivity;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.utils.PreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen (J2) and what it does when it opens: log upload (J3), update prompt (J4), device test (J5), Zego user (J6). */
public class MainScreenTest extends AppTestBase {

    static MainActivity startMain(boolean deviceTestDone) {
        login(1);
        PreUtils.putBoolean(RuntimeEnvironment.getApplication(), PreUtils.DEVICE_TEST, deviceTestDone);
        return launch(MainActivity.class, null);
    }

    static UpdateDialog waitForUpdateDialog() {
        // Both checks are needed, because an earlier dialog could still be the latest one, or one
        // could exist but be closed.
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void fourTabsWithTheirViewsAndBackTwiceExits() {
        MainActivity a = startMain(true);
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // The first title is a literal, and the others come from string resources.
        String[] titles = {"首页", a.getString(R.string.course_home_title), a.getString(R.string.statistic_home_title), a.getString(R.string.personal_home_title)};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        }
        tabs.getTabAt(3).select();
        // Selecting the fourth tab must move the view pager to page 3.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());

        // presses more than 2 s apart do not exit (the clock first moves past the start's 2 s window)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // This press comes 3 s after start, and the next comes 3 s after this one, so neither
        // falls inside the 2 s window.
        a.onBackPressed();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // This press follows the previous one with no clock movement, so it is within 2 s and the
        // activity finishes.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void storedCourseLogsAreUploadedThenDeleted() throws Exception {
        login(1);
        // Two logs for user 1 are stored before launch, so the upload on opening finds both.
        CourseLogDaoHelper.insert(new CourseLog(1, "7", "进入课堂", "good"));
        CourseLogDaoHelper.insert(new CourseLog(1, "7", "离开课堂", "good"));
        startMain(true);
        @SuppressWarnings("unchecked")
        List<JsonElement> logs = (List<JsonElement>) serverStore("courseLogs");
        // The test waits for both the upload and the local deletion, because the logs are removed
        // only after they are sent.
        waitFor("logs uploaded and deleted", () -> logs.size() == 2 && CourseLogDaoHelper.queryAll().isEmpty());
        // Upload order follows insert order: the second stored log arrives second.
        assertEquals("离开课堂", logs.get(1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void newerVersionPromptsAndAMandatoryOneCannotBeClosed() throws Exception {
        MainActivity a = startMain(true);
        UpdateDialog dialog = waitForUpdateDialog();
        assertEquals("发现新版本【v1.1.0】", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals(a.getString(R.string.hint_update2), ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        // A non-mandatory update shows the close button and leaves the dialog cancelable.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ib_close).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tb_update).performClick();
        // The update button starts a chooser whose wrapped EXTRA_INTENT carries the APK address as
        // its data.
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://files.example/apk/edr_t-1.1.0.apk", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        // Pending main-looper work runs before the close button is clicked.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.ib_close).performClick();
        assertFalse(dialog.isShowing());

        ((JsonObject) serverStore("seed")).getAsJsonObject("version").addProperty("is_mandatory_update", 1);
        launch(MainActivity.class, null);
        Dialog mandatory = waitForUpdateDialog();
        assertEquals(a.getString(R.string.hint_update1), ((TextView) mandatory.findViewById(R.id.tv_hint)).getText().toString());
        // A mandatory update hides the close button and makes the dialog not cancelable.
        assertEquals(View.GONE, mandatory.findViewById(R.id.ib_close).getVisibility());
        assertFalse(shadowOf(mandatory).isCancelable());
    }

    @Test
    public void firstRunOpensTheDeviceTestOnce() {
        // With the preference false, opening starts DeviceTestActivity and stores true.
        startMain(false);
        assertEquals(DeviceTestActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(PreUtils.getBoolean(RuntimeEnvironment.getApplication(), PreUtils.DEVICE_TEST, false));
        // The second launch sees true and starts no activity.
        launch(MainActivity.class, null);
        assertNull(nextStartedActivity());
    }

    @Test
    public void liveRoomUserFollowsTheLogin() {
        startMain(true);
        // The live room user is set from the login user's id and real name.
        assertEquals("1", ZegoLiveRoom.getUserID());
        assertEquals("王老师", ZegoLiveRoom.getUserName());
        User user = UserDaoHelper.queryLoginUser();
        // With an empty real name, the user name must fall back to "teacher".
        user.true_name = "";
        UserDaoHelper.updateLoginUser(user);
        EventBus.getDefault().post(new UserEvent());
        // The check runs straight after post, so the UserEvent subscriber must have run by then.
        assertEquals("teacher", ZegoLiveRoom.getUserName());
    }
}
