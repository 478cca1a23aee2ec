package unnamed;

import android.content.Context;

import com.norneVio.CookieHelper;

public class CookieSyncThread extends Thread {
    final CookieHelper helper;
    final String url1;
    final String cookie1;
    final Context context;
    public CookieSyncThread(CookieHelper helper,String url,String cookie,Context context)
    {
        this.helper = helper;
        this.url1 = url;
        this.cookie1 = cookie;
        this.context = context;
    }
    /**
     * Saves only when the fetched cookie differs from the known one; an empty new cookie is saved
     * but not applied.
     */
    @Override
    public void run() {
        String cookie = helper.fetchCookie(url1);
        if (!cookie.equals(cookie1)) {
            helper.saveCookie(context, cookie);
            if (cookie.length() > 0) {
                helper.applyCookie(context, cookie);
            }
        }
    }
}
