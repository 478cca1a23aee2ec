/*
 * Starts the SDK from the game activity's onCreate. It stores the activity in a static field and
 * reports the create point. It then creates the ad statistics manager, starts the OAID lookup,
 * initialises the ad manager and then the core manager, and finally runs the login launch through
 * runOnUiThread. launchLoginActivity reads a class name from the application's manifest meta-data
 * and starts that activity only when the name is present.
 */
package com.selnoVio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bun.supplier.MdidSdkHelper;
import com.libTJ.DataTJManager;
import com.norneVio.ADManager;

import unnamed.LaunchLoginTask;
import unnamed.OaidListener;

/**
 * The SDK's start: the game's activity calls activityOnCreate from its onCreate.
 */
public class VigameLoader {
    public static Activity mActivity;
    public static DataTJManager mDataTJManager;

    public static void activityOnCreate(Activity activity) {
        mActivity = activity;
        VigameReport.reportPoints(VigameReport.STATE_ACTIVITY_CREATE);
        mDataTJManager = new DataTJManager();
        // OAID：OaidListener把结果存到"oaid"
        MdidSdkHelper.InitSdk(activity.getApplicationContext(), true, new OaidListener());
        // Must come before any ad item reports events, since ADParam reaches the manager through
        // getInstance.
        ADManager.getInstance().init(activity);
        // Gives CoreManager its activity; its requests would throw before this call.
        CoreManager.getInstance().init(activity);

        activity.runOnUiThread(new LaunchLoginTask(activity));
    }

    /**
     * Starts the login activity that the manifest meta-data "vigame_login_activity" names, if any.
     */
    public static void launchLoginActivity(Activity activity) {
        VigameReport.reportPoints(VigameReport.STATE_LAUNCH_ACTIVITY);
        try {
            // GET_META_DATA is needed for metaData to be filled in; an application without
            // meta-data yields null, which the next line treats as no name.
            Bundle md = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = md == null ? null : md.getString("vigame_login_activity");
            // A missing or empty name starts nothing and is not an error.
            if (name != null && name.length() > 0) {
                activity.startActivity(new Intent().setClassName(activity, name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
