/*
 * Brings the app up when a background push notification is tapped. If AppManager.isAppAlive
 * returns 0, it starts the package's launch activity; otherwise it moves the task of AppManager's
 * current activity to the front.
 */
package cn.zenmedor.edr_t.widget.umeng;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.zenmedor.edr_t.app.AppManager;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppManager.isAppAlive(context) == 0) {
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("cn.zenmedor.edr_t");
            // NEW_TASK is required when starting an activity from a receiver's non-activity
            // context; RESET_TASK_IF_NEEDED lets an existing task surface in its usual state.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if(am != null) {
                // MOVE_TASK_WITH_HOME places the home screen behind the task, so backing out of it
                // returns to home.
                am.moveTaskToFront(AppManager.getInstance().currentActivity().getTaskId(),
                        ActivityManager.MOVE_TASK_WITH_HOME);
            }
        }
    }
}
