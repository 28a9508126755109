/*
 * Keeps one process-wide stack of activities so code can find the top (current) screen, check
 * whether a screen class is open, and finish one screen, all of them, or every one between the
 * bottom and the top. Nothing here pushes on its own: callers must call push, and entries leave
 * only through finishActivity, finishAll or finishAllExceptRoot.
 */
package com.fenralia.haofangtuo.common.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面堆栈管理
 */
public class ActivityStack {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static ActivityStack instance;

    private Stack<Activity> activityStack = new Stack<>();

    private ActivityStack() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 将界面加入堆栈顶部
     */
    public boolean push(Activity activity) {
        // Null is refused and reported as false, so push never stores null.
        if (activity == null) {
            return false;
        }
        return activityStack.add(activity);
    }

    /**
     * 获取堆栈顶部界面，（即当前展示的界面）
     */
    public Activity currentActivity() {
        // push appends, so the last element is the top; an empty stack gives null.
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.lastElement();
        }
        return null;
    }

    /**
     * 判断界面是否存在
     */
    public boolean isActivityOpen(Class<? extends Activity> cls) {
        // Scans from top to bottom and compares exact classes, so a subclass of cls does not count
        // as a match.
        for (int i = activityStack.size() - 1; i > -1; i--) {
            Activity activity = activityStack.get(i);
            if (activity != null && activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭指定界面
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            // removeElement drops only the first equal entry, so an activity pushed twice leaves
            // one copy behind.
            activityStack.removeElement(activity);
        }
    }

    /**
     * 关闭并清除堆栈所有界面
     */
    public void finishAll() {
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            Activity activity = activityStack.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 关闭堆栈中除首尾之外的界面
     */
    public void finishAllExceptRoot() {
        // Runs from size-2 down to index 1, keeping index 0 and the top; e.g. size 5 finishes 3,
        // 2, 1. Going downward keeps the indexes still to visit valid after remove(i); with two or
        // fewer entries nothing happens.
        for (int i = activityStack.size() - 2; i > 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity != null) {
                activity.finish();
                activityStack.remove(i);
            }
        }
    }

    public String currentActivityName() {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.lastElement().getClass().getName();
        }
        // Empty stack gives an empty string rather than null.
        return "";
    }

    /**
     * Hands out the backing stack itself, so a caller's changes alter this manager's state.
     */
    public Stack<Activity> getStack() {
        return activityStack;
    }
}
