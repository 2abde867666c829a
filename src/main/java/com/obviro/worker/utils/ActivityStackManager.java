package com.obviro.worker.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * The open screens, oldest first. Entries are matched by the activity they refer to, so a new
 * WeakReference to the same activity removes its entry.
 */
public class ActivityStackManager {
    private static final ActivityStackManager mInstance = new ActivityStackManager();
    private final Stack<WeakReference<Activity>> mActivityStack = new Stack<>();

    public static ActivityStackManager getInstance() {
        return mInstance;
    }

    public void addActivity(WeakReference<Activity> activity) {
        // Appended last, so the newest screen is at the top.
        mActivityStack.add(activity);
    }

    public void removeActivity(WeakReference<Activity> activity) {
        Iterator<WeakReference<Activity>> it = mActivityStack.iterator();
        while (it.hasNext()) {
            // Compares the activities, not the references. A cleared reference yields null and so
            // removes every entry whose activity has been collected.
            if (it.next().get() == activity.get()) {
                it.remove();
            }
        }
    }
}
