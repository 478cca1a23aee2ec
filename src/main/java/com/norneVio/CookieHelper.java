package com.norneVio;

import android.content.Context;
import android.webkit.CookieManager;

import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.CookieSyncThread;

/**
 * Keeps a site's cookie: fetched from the site, saved in the preferences and applied to the
 * WebView cookies.
 */
public class CookieHelper {
    private static final String PREFS = "vigame_cookie";
    private String mUrl;

    /** Fetches the url's cookie on a new thread; a changed one is saved and applied. */
    public void syncCookie(Context context, String url) {
        mUrl = url;
        String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(url, "");
        new CookieSyncThread(this, url, saved, context).start();
    }

    /** The name=value pairs the url sets, joined by "; "; empty when there are none or the request fails. */
    public String fetchCookie(String url) {
        StringBuilder cookie = new StringBuilder();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            for (int i = 1; conn.getHeaderFieldKey(i) != null; i++) {
                if (conn.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie")) {
                    if (cookie.length() > 0) cookie.append("; ");
                    cookie.append(conn.getHeaderField(i).split(";", 2)[0].trim());
                }
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cookie.toString();
    }

    public void saveCookie(Context context, String cookie) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(mUrl, cookie).apply();
    }

    public void applyCookie(Context context, String cookie) {
        CookieManager manager = CookieManager.getInstance();
        for (String pair : cookie.split(";")) {
            manager.setCookie(mUrl, pair.trim());
        }
        manager.flush();
    }
}
