/*
 * Static holder for host app details: an app id set from outside, plus the Application, package
 * name and version name, which are looked up at call time.
 */
package com.elvatix.adunion.core;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * 宿主应用信息
 */
public class AppInfo {
    private static String appId;

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * 当前进程的 Application（SDK 入口不传 Context）
     */
    public static Application getApplication() {
        try {
            // Calls the framework's ActivityThread.currentApplication by reflection; any failure
            // returns null.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPackageName() {
        return getApplication().getPackageName();
    }

    public static String getVersion() {
        try {
            // An unknown package yields an empty version string.
            return getApplication().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
