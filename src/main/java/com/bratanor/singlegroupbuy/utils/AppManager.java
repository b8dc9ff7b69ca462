/*
 * Keeps the activity list in one static instance. finishActivity closes one activity and drops it
 * from the list, and finishAllActivity closes every listed activity and empties the list.
 */
package com.bratanor.singlegroupbuy.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: BaseActivity adds itself on create and removes itself on destroy.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // No duplicate check is made, so adding the same activity twice lists it twice, and remove
        // drops only one copy.
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        // The isFinishing check avoids calling finish again on an activity that is already
        // closing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy so the loop is not disturbed if the list changes while it runs; the
        // live list is then cleared outright.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
