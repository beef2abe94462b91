/*
 * Feeds a custom push payload straight into the push agent's message handler and checks what the
 * app does in the background and in the foreground. In the background the app posts a notification
 * on the erduoren channel with the payload's title and content. Handing the tap intent to
 * NotificationReceiver starts LoginActivity when no task is listed, and starts nothing once a
 * running task is faked in ActivityManager. In the foreground the same notice shows
 * CourseNoticeDialog and posts no notification. The dialog's look button opens
 * CourseOutLineActivity with the payload's curriculum_id.
 */
package cn.zenmedor.edr_t.start;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import cn.zenmedor.edr_t.AppTestBase;
import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.app.AppManager;
import cn.zenmedor.edr_t.app.Foreground;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseOutLineActivity;
import cn.zenmedor.edr_t.modules.course.home.widget.CourseNoticeDialog;
import cn.zenmedor.edr_t.modules.personal.setting.activity.SystemSettingActivity;
import cn.zenmedor.edr_t.modules.start.activity.LoginActivity;
import cn.zenmedor.edr_t.widget.umeng.NotificationReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages (J25) and the notification tap (J26). */
public class PushTest extends AppTestBase {

    /**
     * A payload of type 2 with a title, a content under the key "contend", and data.curriculum_id
     * 3, which the foreground dialog passes on.
     */
    static final String NOTICE = "{\"type\":\"2\",\"title\":\"上课提醒\",\"contend\":\"您的课程10分钟后开始\",\"data\":{\"curriculum_id\":\"3\"}}";

    static void push(String custom) {
        UMessage message = new UMessage();
        message.custom = custom;
        PushAgent.getInstance(App.getInstance()).getMessageHandler().dealWithCustomMessage(App.getInstance(), message);
        // Idles the main looper so the dialog or notification posted by the handler exists before
        // anything is asserted.
        ShadowLooper.idleMainLooper();
    }

    static NotificationManager notifications() {
        return (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void inTheBackgroundAPushPostsANotificationWhoseTapBringsTheAppBack() {
        login(1);
        ActivityController<SystemSettingActivity> controller = Robolectric.buildActivity(SystemSettingActivity.class).setup();
        controller.pause().stop();
        // Idles 600 ms past the stop before the background check; the assert below proves
        // Foreground then reports background.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertFalse(Foreground.getInstance().isForeground());

        push(NOTICE);
        assertNotNull(notifications().getNotificationChannel("erduoren"));
        // The notification is looked up by id 1.
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("erduoren", notification.getChannelId());
        assertEquals("上课提醒", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的课程10分钟后开始", notification.extras.getString(Notification.EXTRA_TEXT));

        // the app has no task: the tap starts it from its launcher screen
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Delivers the saved intent of the content PendingIntent to the receiver by hand, as a tap
        // would.
        new NotificationReceiver().onReceive(App.getInstance(), tap);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // the app's task is listed: it is found running, and its task comes to the front instead
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(App.getInstance(), SystemSettingActivity.class);
        shadowOf((ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // With one task listed whose top activity belongs to the app, isAppAlive returns 1.
        assertEquals(1, AppManager.isAppAlive(App.getInstance()));
        new NotificationReceiver().onReceive(App.getInstance(), tap);
        // With the task found running, the second tap starts no new activity.
        assertNull(nextStartedActivity());
    }

    @Test
    public void inTheForegroundACourseNoticeShowsTheCourseDialog() {
        login(1);
        launch(SystemSettingActivity.class, null);
        assertTrue(Foreground.getInstance().isForeground());

        push(NOTICE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CourseNoticeDialog && dialog.isShowing());
        // In the foreground no notification with id 1 is posted; the dialog replaces it.
        assertNull(shadowOf(notifications()).getNotification(1));
        dialog.findViewById(R.id.tb_look).performClick();
        Intent look = nextStartedActivity();
        assertEquals(CourseOutLineActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("3", look.getStringExtra("curriculum_id"));
    }
}
