/*
 * Activity lifecycle callbacks that drive the stat heartbeat. When the last activity stops, the
 * heartbeat is marked in the background and paused; the next activity start resumes it. Destroying
 * the last activity stops it. The background flag lives on the heartbeat passed in, while pause,
 * resume and stop go to StatHeartbeat.getInstance().
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvatix.adunion.core.stat.StatHeartbeat;
import com.elvatix.library.util.ActivityUtils;
import com.elvatix.library.util.LogUtils;

/**
 * monitor app lifecycle
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final StatHeartbeat heartbeat;

    public AppLifecycleCallbacks(StatHeartbeat heartbeat) {
        this.heartbeat = heartbeat;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only a start that follows a background stop resumes the heartbeat, so switching between
        // activities in the foreground leaves it untouched.
        if (StatHeartbeat.isInBackground(heartbeat)) {
            //从后台切回到前台，恢复心跳
            StatHeartbeat.getInstance().setPaused(false);
            StatHeartbeat.setInBackground(heartbeat, false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (ActivityUtils.isLastActivity(activity)) {
            // The flag is set before pausing so that the next onActivityStarted sees it and
            // resumes.
            StatHeartbeat.setInBackground(heartbeat, true);
            //app退到后台，暂停心跳
            StatHeartbeat.getInstance().setPaused(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Stopping happens only when ActivityUtils reports this as the last activity.
        if (ActivityUtils.isLastActivity(activity)) {
            //退出应用，停止 stat post
            LogUtils.debug(StatHeartbeat.getTag(), "exit app");
            StatHeartbeat.getInstance().stop();
        }
    }
}
