/*
 * Reports the app's identity and environment as plain values. Each call finds the running
 * Application through ActivityThread by reflection, then reads manifest meta-data, package info,
 * system services or the "mmkv" store kept by MMKVUtils. Most getters turn a missing value or an
 * exception into "" instead of throwing. getContext throws IllegalStateException when the
 * reflective call fails, and get_lsn, get_wrt_path and get_net_state call it without a catch.
 */
package com.google.extra.platform;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.psoffers.MMKVUtils;

import java.util.UUID;

/**
 * The app's identity and state: manifest meta-data (vigame_appid, vigame_prjid, vigame_channel),
 * the device, and stored values.
 */
public class Utils {
    /** The running Application. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String metaData(String key) {
        try {
            Context ctx = getContext();
            Bundle md = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = md == null ? null : md.get(key);
            // Non-string meta-data, such as an integer, comes back through toString; a missing
            // bundle or key gives "".
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String get_appid() {
        return metaData("vigame_appid");
    }

    public static String get_prjid() {
        return metaData("vigame_prjid");
    }

    public static String getChannel() {
        return metaData("vigame_channel");
    }

    /** The device's Android ID. */
    public static String get_lsn() {
        String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A UUID made on the first call and kept. */
    public static String get_uuid_lsn() {
        String lsn = MMKVUtils.getString("uuid_lsn", "");
        // An empty stored value counts as absent, so the first call creates and saves the UUID and
        // later calls return the same one.
        if (lsn.length() == 0) {
            lsn = UUID.randomUUID().toString();
            MMKVUtils.putString("uuid_lsn", lsn);
        }
        return lsn;
    }

    /** The IMEI only, "" when the device does not give it. */
    public static String get_only_imei() {
        try {
            // Any exception here, for example a refused permission, yields "".
            String imei = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** Stored by OaidListener. */
    public static String get_oaid() {
        return MMKVUtils.getString("oaid", "");
    }

    public static String get_app_ver() {
        try {
            Context ctx = getContext();
            // versionName can itself be null, and it is returned as is.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's writable directory, ending with "/". */
    public static String get_wrt_path() {
        return getContext().getFilesDir().getAbsolutePath() + "/";
    }

    /** 0 no network, 1 wifi, 2 other. */
    public static int get_net_state() {
        NetworkInfo info = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        // Example: a connected Wi-Fi network gives 1 and a connected mobile network gives 2. No
        // active network, or a disconnected one, gives 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
