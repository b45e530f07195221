/*
 * Keeps a process-wide record of live BaseActivity instances in push order, so any code can look
 * up or finish them without holding a reference. Index 0 is the oldest entry and the last element
 * is the top; push appends and remove drops a given instance. The finish methods go through
 * finishActivity, which skips null and already-finishing activities, and exitApp finishes
 * everything before ending the process.
 */
package com.soltetec.coupon.sys;

import android.content.Context;

import com.soltetec.coupon.base.BaseActivity;

import java.util.Stack;

/**
 * 使用Activity堆栈，保存所有已经存在的Activity，以便统一管理。
 */
public class ActivityStack {

    /**
     * Static and shared by every caller; java.util.Stack is backed by Vector, so single calls such
     * as add and remove are synchronized.
     */
    private static Stack<BaseActivity> activityStack = new Stack<BaseActivity>();


    public static void push(BaseActivity activity) {
        activityStack.add(activity);
    }

    public static void remove(BaseActivity activity) {
        activityStack.remove(activity);
    }

    /**
     * 获取栈顶 Activity，如没有则将返回null
     */
    public static BaseActivity peek() {
        return activityStack.size() == 0 ? null : activityStack.lastElement();
    }

    /**
     * 结束栈顶 Activity
     */
    public static void finishTop() {
        // Requires a non-empty stack, because lastElement throws NoSuchElementException when it is
        // empty.
        finishActivity(activityStack.lastElement());
    }

    /**
     * 结束第i个Activity(i为负数时从栈顶倒数，i=-1代表栈顶) ，如果没有就不操作，不报错
     */
    public static void finishRelative(int i) {
        // Accepts i from -(size-1) to size-1. For size 3, i=-1 maps to (3-1)%3=2, the top, and i=1
        // maps to 4%3=1, while i=-3 fails the second test and nothing is finished.
        if (i < activityStack.size() && activityStack.size() + i > 0) {
            finishActivity(activityStack.get((activityStack.size() + i) % activityStack.size()));
        }
    }

    /**
     * 结束指定的 Activity
     */
    public static void finishActivity(BaseActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束指定的 Activity类型
     */
    public static void finishFirstOf(Class<?> clazz) {
        for (int i = 0; i < activityStack.size(); i++) {
            // Matches the exact runtime class, so subclasses of clazz are not finished, and only
            // the match nearest the bottom is finished.
            if (activityStack.get(i).getClass().equals(clazz)) {
                finishActivity(activityStack.get(i));
                break;
            }
        }
    }

    /**
     * 结束除指定 Activity类型外的其余的Activity
     */
    public static void finishOthers(Class<?> clazz) {
        for (int i = 0; i < activityStack.size(); i++) {
            if (!activityStack.get(i).getClass().equals(clazz)) {
                finishActivity(activityStack.get(i));
            }
        }
    }

    /**
     * 结束所有的Activity
     */
    public static void finishAll() {
        for (int i = 0; i < activityStack.size(); i++) {
            finishActivity(activityStack.get(i));
        }
        // The record is emptied only after the loop, so every entry is visited before any is
        // dropped.
        activityStack.clear();
    }

    /**
     * 查找指定类的Activity
     *
     * @param clazz 指定的Activity类
     * @return 当没有找到的情况下返回null
     */
    public static BaseActivity findActivity(Class<?> clazz) {
        BaseActivity activity = null;
        for (BaseActivity aStack : activityStack) {
            if (aStack.getClass().equals(clazz)) {
                activity = aStack;
                break;
            }
        }
        return activity;
    }

    /**
     * 查找指定类的Activity是否存在
     */
    public static boolean hasActivity(Class<?> clazz) {
        boolean res = false;
        for (BaseActivity aStack : activityStack) {
            if (aStack.getClass().equals(clazz)) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * 退出整个应用程序
     */
    public static void exitApp(Context ctx) {
        try {
            finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

}
