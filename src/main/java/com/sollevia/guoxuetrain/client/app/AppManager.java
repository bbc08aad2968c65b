/*
 * Keeps a process-wide stack of live activities so code can finish screens it does not hold.
 * BaseActivity pushes each screen in onCreate and removes it in onDestroy. finishActivity closes
 * every instance of one exact class, and finishAllActivity closes them all and empties the stack.
 */
package com.sollevia.guoxuetrain.client.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of the open activities, so one screen can close others (a finished payment page, or every
 * screen on log-out).
 */
public class AppManager {

    /**
     * The stack is static, so one list is shared by every caller. Stack is a synchronized Vector,
     * so each single call is atomic.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity（Activity销毁时调用）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Matches on the exact runtime class. A subclass of cls is not finished.
            if (activity.getClass().equals(cls)) {
                // Removing through the iterator avoids a ConcurrentModificationException. The
                // later removeActivity from onDestroy then finds nothing to remove.
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // finish() does not destroy the activity during the loop, so the stack is cleared here.
        // Each later removeActivity call becomes a no-op.
        activityStack.clear();
    }
}
