/*
 * Process-wide singleton that passes activity tracking to AppManagerDelegate. Every instance
 * method forwards its call unchanged to the delegate, which is fetched when the singleton is
 * built. isAppAlive is a separate static check of whether this package owns the top running task
 * or any of the first tasks listed.
 */
package cn.zenmedor.edr_t.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppManager {

    private volatile static AppManager instance;
    private AppManagerDelegate mDelegate;
    private AppManager (){
        mDelegate = AppManagerDelegate.getInstance();
    }

    /**
     * Synchronized lazy creation: the first caller builds the instance and its delegate, and later
     * callers get the same object.
     */
    public synchronized static AppManager getInstance(){
        if(instance==null){
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity){
        mDelegate.addActivity(activity);
    }

    public Activity currentActivity(){
        return mDelegate.currentActivity();
    }

    public void finishOtherActivity(Activity activity){
        mDelegate.finishOtherActivity(activity);
    }

    public void finishOtherActivity(Class<?> cls){
        mDelegate.finishOtherActivity(cls);
    }

    public void finishActivity(){
        mDelegate.finishActivity();
    }

    public void finishActivity(Activity activity){
        mDelegate.finishActivity(activity);
    }

    public void finishActivity(Class<?> cls){
        mDelegate.finishActivity(cls);
    }

    public void finishAllActivity(){
        mDelegate.finishAllActivity();
    }

    public void exitApp(){
        mDelegate.exitApp();
    }

    /**
     * Returns 0 when the app is not running, 1 when this package owns the topmost task and 2 when
     * it owns a lower task. For example, tasks [other, this] fail the first check and the loop
     * returns 2, while an empty list returns 0.
     */
    public static int isAppAlive(Context context) {
        // 程序运行状态，0：未运行，1：前台运行，2：后台运行
        int isAppRunning = 0;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // Only the first 20 tasks are examined, so a task further down counts as not running.
            List<ActivityManager.RunningTaskInfo> appProcessList = activityManager.getRunningTasks(20);
            String MY_PKG_NAME = context.getPackageName();
            // 判断是否前台运行
            if (!appProcessList.isEmpty() && appProcessList.get(0).topActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = 1;
            } else {
                for (ActivityManager.RunningTaskInfo info : appProcessList) {
                    if (info.topActivity.getPackageName().equals(MY_PKG_NAME)) {
                        isAppRunning = 2;
                        break;
                    }
                }
            }
        }
        return isAppRunning;
    }
}
