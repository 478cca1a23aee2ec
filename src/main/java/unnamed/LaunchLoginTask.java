/*
 * Runnable that opens the login activity through VigameLoader.
 */
package unnamed;

import android.app.Activity;

import com.selnoVio.VigameLoader;

/**
 * 成员：
 * Activity activity
 */
public final class LaunchLoginTask implements Runnable {
    /**
     * Activity from which the login screen is launched.
     */
    final Activity activity;

    public LaunchLoginTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VigameLoader.launchLoginActivity(activity);
    }
}
