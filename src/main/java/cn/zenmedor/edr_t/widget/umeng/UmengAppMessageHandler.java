/*
 * Turns Umeng custom push messages into notices, chosen by where the app stands. Each message's
 * custom JSON is handled on the main thread. With the app in the background it becomes a system
 * notification whose tap is sent to NotificationReceiver. In the foreground, a message of type "2"
 * opens a course dialog over the current activity. While a ClassRoomActivity or ClassroomActivity
 * is current, neither path runs, and one Gson instance and a dialog kept between messages serve
 * every call.
 */
package cn.zenmedor.edr_t.widget.umeng;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.app.AppManager;
import cn.zenmedor.edr_t.app.Foreground;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.course.classroom.activity.ClassRoomActivity;
import cn.zenmedor.edr_t.modules.course.classroomv2.activity.ClassroomActivity;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.modules.course.home.widget.CourseNoticeDialog;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.utils.LogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UmengAppMessageHandler extends UmengMessageHandler {
    private Context context;
    private Gson gson;
    /**
     * Kept across messages so repeated course pushes on one activity reuse a single dialog; it is
     * replaced once the current activity changes.
     */
    private CourseNoticeDialog courseNoticeDialog;

    public UmengAppMessageHandler(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        super.dealWithCustomMessage(context, uMessage);
        LogUtil.w("UmengAppMessageHandler", "message custom:" + uMessage.custom);
        // Posting to the main looper puts the activity checks and the dialog work on the UI
        // thread, whatever thread this callback runs on.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any exception, such as malformed JSON or a missing type field, is only printed, so
            // one bad message ends its own handling and nothing else.
            try{
                // Both branches exclude the two classroom activities, so a push that arrives
                // during a class shows nothing at all.
                if(!Foreground.getInstance().isForeground() &&
                        !(AppManager.getInstance().currentActivity() instanceof ClassRoomActivity) &&
                        !(AppManager.getInstance().currentActivity() instanceof ClassroomActivity)) {
                    doBackgroundNotify(uMessage);
                } else if(Foreground.getInstance().isForeground() &&
                        !(AppManager.getInstance().currentActivity() instanceof ClassRoomActivity) &&
                        !(AppManager.getInstance().currentActivity() instanceof ClassroomActivity)) {
                    doForegroundNotify(uMessage);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 后台通知
     * @param uMessage 获取通知
     */
    private void doBackgroundNotify(UMessage uMessage) {
        LogUtil.w("UmengAppMessageHandler doBackgroundNotify");
        String custom = uMessage.custom;
        // Only title and contend are read from this; a null or empty custom string parses to null,
        // and the title read below then throws into the caller's catch.
        NoticeRoot noticeRoot = gson.fromJson(custom, NoticeRoot.class);

        NotificationManagerCompat manager = NotificationManagerCompat.from(App.getInstance());
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent receiverIntent = new Intent(App.getContext(), NotificationReceiver.class);
        receiverIntent.putExtra("custom", custom);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose custom extra is overwritten by the latest message.
        PendingIntent receiverPendingIntent = PendingIntent.getBroadcast(App.getContext(), 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // On Android 8 and later this shows only if a channel with this id exists, so it is created here.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder("erduoren", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(App.getInstance().getString(R.string.notice_channel)).build());
        // The vibration pattern {0, 100, 300, 100} starts at once, buzzes 100 ms, pauses 300 ms,
        // then buzzes 100 ms again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getInstance(), "erduoren")
                .setAutoCancel(true)
                .setContentTitle(noticeRoot.title)
                .setContentText(noticeRoot.contend)
                .setContentIntent(receiverPendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher_t)
                .setVibrate(new long[]{0, 100, 300, 100})
                .setSound(soundUri);
        // The fixed id 1 makes each new push replace the previous notification instead of stacking
        // beside it.
        manager.notify(1, builder.build());
    }

    /**
     * 前台通知
     */
    private void doForegroundNotify(UMessage uMessage) {
        LogUtil.w("UmengAppMessageHandler doForegroundNotify");
        String custom = uMessage.custom;
        // Parsed as a raw tree so the type can be checked before data is bound to a concrete
        // class.
        JsonObject noticeRoot = gson.fromJson(custom, JsonObject.class);
        String type = noticeRoot.get("type").getAsString();
        // Only type "2" leads to the course dialog; every other type is dropped in the foreground.
        if ("2".equals(type)) showCourseTips(noticeRoot);
    }

    private void showCourseTips(JsonObject noticeRoot) {
        Activity activity = AppManager.getInstance().currentActivity();
        User user = UserDaoHelper.queryLoginUser();
        // Skips when there is no current activity, when it is already destroyed, or when
        // UserDaoHelper.queryLoginUser returns null.
        if (activity == null || activity.isDestroyed() || user == null) return;
        // Binds data to CourseHour straight from the JsonElement, without turning it back into a
        // string first.
        CourseHour courseHour = gson.fromJson(noticeRoot.get("data"), CourseHour.class);
        // One dialog per screen: a newer course push hands its course hour to the one showing.
        if (courseNoticeDialog == null || courseNoticeDialog.getOwnerActivity() != activity) courseNoticeDialog = new CourseNoticeDialog(activity);
        courseNoticeDialog.setCourseHour(courseHour);
        if(!courseNoticeDialog.isShowing()) courseNoticeDialog.show();
    }
}
