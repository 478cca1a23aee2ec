/*
 * Wraps isTaskRoot: true when the activity is the root of its task.
 */
package com.elvatix.library.util;

import android.app.Activity;

public class ActivityUtils {
    /**
     * 是否为任务栈中剩下的最后一个 activity（根 activity）
     */
    public static boolean isLastActivity(Activity activity) {
        return activity.isTaskRoot();
    }
}
