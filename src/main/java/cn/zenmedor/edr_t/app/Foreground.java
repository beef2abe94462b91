/*
 * Tracks whether any activity of the app is on screen, and which one was resumed last, through
 * lifecycle callbacks that init registers on the application. A resume marks the app as foreground
 * at once. A pause only sets a flag and schedules a check CHECK_DELAY ms later, and that check
 * clears foreground only if no activity resumed in between. As a result, screens that replace each
 * other quickly never flip the state.
 */
package cn.zenmedor.edr_t.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import cn.zenmedor.edr_t.utils.LogUtil;

//ActivityLifecycleCallbacks
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static String TAG = Foreground.class.getSimpleName();

    private static Foreground instance;

    private boolean foreground = false, paused = true;

    private Activity app_Activity;

    /**
     * Bound to the looper of the thread that first calls getInstance; the delayed check runs on
     * that thread.
     */
    private Handler handler = new Handler();

    private Runnable check;

    /**
     * Delay in milliseconds before a pause counts as going to the background.
     */
    private final int CHECK_DELAY = 500;

    /**
     * 获取单例对象
     *
     * @return
     */
    public synchronized static Foreground getInstance() {
        if (null == instance) instance = new Foreground();
        return instance;
    }

    /**
     * 全局监听生命周期
     *
     * @param application
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(instance);
    }

    /**
     * 获取当前所在页面 Activity
     *
     * @return
     */
    public Activity getCurrentActivity() {
        // Null once the last resumed activity has been stopped, until another one resumes.
        return app_Activity;
    }


    public boolean isForeground() {
        return foreground;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        app_Activity = activity;
        paused = false;
        foreground = true;
        // Cancels any pending background check, so a pause followed by a resume within the delay
        // keeps foreground true.
        if (null != check) handler.removeCallbacks(check);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (null != check) handler.removeCallbacks(check);
        // Example: A pauses at t=0 and B resumes at t=100, so this check is removed; if nothing
        // resumes by t=500, the check sets foreground to false. The check reads both flags again
        // at the moment it runs.
        handler.postDelayed(check = () -> {
            if (foreground && paused) {
                foreground = false;
                LogUtil.w(TAG, "went background");
            } else {
                LogUtil.w(TAG, "still foreground");
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // B resumes before A stops, so only the activity that is still current is dropped.
        if (app_Activity == activity) app_Activity = null;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
