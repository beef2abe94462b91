/*
 * Keeps one process-wide stack of live activities in the order they were added: addActivity
 * appends, and currentActivity reads the last element. Every finish method works through
 * finishActivity(Activity), which removes the activity from the stack and calls finish unless it
 * is already finishing or destroyed. Loops over the stack walk a copy from snapshot, because
 * finishActivity changes the stack while the loop runs.
 */
package cn.zenmedor.edr_t.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈：BaseCompatActivity 创建时入栈，销毁时出栈，栈顶即当前 Activity。
 */
class AppManagerDelegate {

    /**
     * volatile so that, with the double-checked lock in getInstance, another thread never sees a
     * reference to a half-built instance.
     */
    private static volatile AppManagerDelegate instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManagerDelegate() {
    }

    static AppManagerDelegate getInstance() {
        if (instance == null) {
            synchronized (AppManagerDelegate.class) {
                if (instance == null) {
                    instance = new AppManagerDelegate();
                }
            }
        }
        return instance;
    }

    void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 栈顶的 Activity，栈空时为 null。
     */
    Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束除 activity 之外的全部 Activity。
     */
    void finishOtherActivity(Activity activity) {
        // Iterates a copy because finishActivity removes from activityStack, and removing from a
        // Stack while iterating it directly would throw ConcurrentModificationException.
        for (Activity a : snapshot()) {
            if (a != activity) finishActivity(a);
        }
    }

    /**
     * 结束不属于 cls 的全部 Activity。
     */
    void finishOtherActivity(Class<?> cls) {
        for (Activity a : snapshot()) {
            // Matches the exact runtime class with equals, so an instance of a subclass of cls
            // does not match and is finished.
            if (!a.getClass().equals(cls)) finishActivity(a);
        }
    }

    /**
     * 结束栈顶的 Activity。
     */
    void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) finishActivity(activity);
    }

    /**
     * 出栈并结束；在 onDestroy 中调用时（已销毁）只出栈。
     */
    void finishActivity(Activity activity) {
        if (activity == null) return;
        // Stack.remove(Object) drops the first equal element, or does nothing if the activity is
        // not in the stack.
        activityStack.remove(activity);
        // When called from onDestroy, or on an activity that is already finishing, only the
        // removal above happens and finish is not called again.
        if (!activity.isFinishing() && !activity.isDestroyed()) activity.finish();
    }

    void finishActivity(Class<?> cls) {
        for (Activity a : snapshot()) {
            if (a.getClass().equals(cls)) finishActivity(a);
        }
    }

    void finishAllActivity() {
        for (Activity a : snapshot()) {
            finishActivity(a);
        }
    }

    /**
     * 退出应用：结束全部 Activity。
     */
    void exitApp() {
        finishAllActivity();
    }

    /**
     * The copy is taken under the stack's own monitor, the same lock Stack's synchronized methods
     * use, so no single Stack call can change it halfway through the copy.
     */
    private List<Activity> snapshot() {
        synchronized (activityStack) {
            return new ArrayList<>(activityStack);
        }
    }
}
