/*
 * Background thread that fetches the current cookie for a URL and, only when it differs from the
 * saved one, saves it and applies it.
 */
package unnamed;

import android.content.Context;

import com.norneVio.CookieHelper;

public class CookieSyncThread extends Thread {
    final CookieHelper helper;
    final String url;
    final String savedCookie;
    final Context context;
    public CookieSyncThread(CookieHelper helper,String url,String savedCookie,Context context)
    {
        this.helper = helper;
        this.url = url;
        this.savedCookie = savedCookie;
        this.context = context;
    }
    @Override
    public void run() {
        String cookie = helper.fetchCookie(url);
        // An empty fetched cookie that differs from the saved one is still saved but not applied.
        if (!cookie.equals(savedCookie)) {
            helper.saveCookie(context, cookie);
            if (cookie.length() > 0) {
                helper.applyCookie(context, cookie);
            }
        }
    }
}
