/*
 * Tests CoreManager's UI entry points and several helper classes on a Robolectric activity,
 * against a local HttpServer named site and, for redeem codes, StandInServer. Each test inits the
 * shared CoreManager with a new activity and triggers an action that posts work to the main
 * looper. It then calls idle, or await when background threads are involved, and inspects dialogs,
 * toasts, started intents, files or collected events through Robolectric shadows. webView finds
 * the WebView inside a dialog's window or an activity's window by searching its view tree.
 */
package com.selnoVio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.extra.WebDialog;
import com.google.extra.platform.Utils;
import com.google.psoffers.PsWebView;
import com.norneVio.CookieHelper;
import com.norneVio.utils.AdUtils;
import com.norneVio.utils.NormalLoadPictrue;
import com.sun.net.httpserver.HttpServer;
import com.vigame.CDKey;
import com.wb.plugin.PluginManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.StandInServer;
import unnamed.CookieSyncThread;

@RunWith(RobolectricTestRunner.class)
public class CoreManagerTest {
    private static String base;
    private static byte[] png;
    private final CoreManager mgr = CoreManager.getInstance();
    private Activity activity;

    /** A local site: /game.apk, /p.png, /c (sets cookies); anything else is 404. */
    @BeforeClass
    public static void startSite() throws Exception {
        // Loads the gamehost native library once, before the site starts.
        System.loadLibrary("gamehost");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4x3 PNG; width 4 and height 3 are the values asserted later.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        png = out.toByteArray();
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Only /game.apk and /p.png have bodies. /c answers 200 with no body and two
            // Set-Cookie headers; any other path answers 404, whose -1 length means no body, so
            // writing the empty array adds nothing.
            byte[] body = path.equals("/game.apk") ? "apk-bytes".getBytes() : path.equals("/p.png") ? png : new byte[0];
            if (path.equals("/c")) ex.getResponseHeaders().put("Set-Cookie", Arrays.asList("sid=abc; Path=/", "lang=zh"));
            ex.sendResponseHeaders(body.length > 0 || path.equals("/c") ? 200 : 404, body.length > 0 ? body.length : -1);
            ex.getResponseBody().write(body);
            ex.close();
        });
        site.start();
        base = "http://localhost:" + site.getAddress().getPort();
    }

    @Before
    public void setUp() {
        // mgr is a singleton shared by all tests; init binds it to this test's new activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mgr.init(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 800 rounds of a 25 ms sleep and a looper drain, about 20 seconds; unlike a plain poll
     * it fails the test when the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static WebView webView(Window win) {
        return webView(win.getDecorView());
    }

    /**
     * Depth-first search that returns the first WebView found, or null; the loop condition checks
     * instanceof before each cast.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    private static String loaded(Dialog d) {
        return shadowOf(webView(d.getWindow())).getLastLoadedUrl();
    }

    /**
     * Calls onAction on the interface registered as "WebDialog", as the page's script would.
     * setAccessible lets the call go through even when the interface's class is not public.
     */
    private static void pageAction(WebView w, String action, String content) throws Exception {
        Object js = shadowOf(w).getJavascriptInterface("WebDialog");
        java.lang.reflect.Method m = js.getClass().getMethod("onAction", String.class, String.class);
        m.setAccessible(true);
        m.invoke(js, action, content);
    }

    @Test
    public void webDialogsLoadAndPassPageActionsToNative() throws Exception {
        mgr.openWebDialog("https://h5.example/a");
        idle();
        WebDialog d = CoreManager.getWebDialog(mgr);
        assertEquals("https://h5.example/a", loaded(d));
        // The one-argument form only loads the page; the dialog shows after showWebDialog.
        assertFalse(d.isShowing());
        mgr.showWebDialog();
        idle();
        assertTrue(d.isShowing());
        WebView w = webView(d.getWindow());
        // Robolectric's WebView loads no pages, so the page-finished event is fired by hand before
        // the actions are sent.
        shadowOf(w).getWebViewClient().onPageFinished(w, "https://h5.example/a");
        pageAction(w, "giveReward", "gold=1");
        pageAction(w, "jumpTo", "shop");
        // An action name that is not handled must not throw.
        pageAction(w, "unknown", "x");

        // With a title the dialog shows at once, and the title is the first child of the bar view
        // that precedes the WebView.
        mgr.openWebDialog("活动中心", "https://h5.example/b");
        idle();
        Dialog d2 = ShadowDialog.getLatestDialog();
        assertTrue(d2.isShowing());
        assertEquals("https://h5.example/b", loaded(d2));
        WebView w2 = webView(d2.getWindow());
        pageAction(w2, "giveReward", "gem=2");
        View bar = ((ViewGroup) w2.getParent()).getChildAt(0);
        assertEquals("活动中心", ((TextView) ((ViewGroup) bar).getChildAt(0)).getText().toString());
    }

    @Test
    public void pagesOpenOrNetworkPromptWhenOffline() {
        mgr.openActivityWeb("https://h5.example/act");
        idle();
        assertEquals("https://h5.example/act", loaded(ShadowDialog.getLatestDialog()));
        mgr.openBonusWeb("https://h5.example/bonus");
        idle();
        assertEquals("https://h5.example/bonus", loaded(ShadowDialog.getLatestDialog()));
        mgr.openUserAgreement();
        idle();
        assertEquals(Agreement.getInstance().getAgreementUrl(), loaded(ShadowDialog.getLatestDialog()));

        // With no active network, openBonusWeb shows a prompt instead of the page, and its
        // positive button starts the wireless settings screen.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        mgr.openBonusWeb("https://h5.example/bonus2");
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络连接不可用,是否进行设置?", shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void psWebViewShowsLinkWithParamAndToastShows() {
        mgr.openPsWebView("https://offer.example/list?a=1", "uid=7");
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PsWebView page = Robolectric.buildActivity(PsWebView.class, intent).create().get();
        // The extra parameter is joined with "&" because the link already has a query.
        assertEquals("https://offer.example/list?a=1&uid=7", shadowOf(webView(page.getWindow())).getLastLoadedUrl());

        mgr.showToast("你好");
        idle();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateOfferDownloadsWithToastsAndFailureIsToasted() throws Exception {
        // The file is deleted first, so the content check cannot pass on bytes left by an earlier
        // run.
        File apk = new File(Utils.get_wrt_path(), "game.apk");
        apk.delete();
        HashMap<String, String> update = new HashMap<>();
        update.put("version", "2.0");
        update.put("downurl", base + "/game.apk");
        update.put("tips", "修复问题");
        update.put("flag", "1");
        mgr.checkUpdate(update);
        idle();
        // For this update map the offer dialog shows the tips text and cannot be cancelled.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复问题", shadowOf(offer).getMessage().toString());
        assertFalse(shadowOf(offer).isCancelable());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download runs off the main thread; completion is signalled by the final toast and by
        // a single posted notification.
        await(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("开始下载"));
        assertEquals("apk-bytes", new String(Files.readAllBytes(apk.toPath())));
        assertEquals(1, shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().size());

        // A 404 is reported as a toast that carries the HTTP status.
        mgr.downloadApk(base + "/none.apk");
        await(() -> "下载失败:HTTP 404".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void redeemCodeIsAcceptedOnceThenRefused() throws Exception {
        StandInServer.start();
        AtomicReference<CDKey.DhmData> answer = new AtomicReference<>();
        // The first, asynchronous redemption answers code 0 with its reward; the synchronous call
        // with the same code then answers 2.
        CDKey.use("DEMO-GOLD-500", answer::set);
        await(() -> answer.get() != null);
        assertEquals(0, answer.get().code);
        assertEquals("gold=500", answer.get().reward);
        assertEquals(2, CDKey.use("DEMO-GOLD-500").code);
    }

    @Test
    public void pluginsComeOutLibFirst() {
        // "lib" comes first, then the rest in String order, where uppercase sorts before
        // lowercase: "Ads" before "ads" before "zoo".
        for (String name : new String[]{"zoo", "ads", "lib", "Ads"}) PluginManager.getInstance().addPlugin(name);
        assertEquals(Arrays.asList("lib", "Ads", "ads", "zoo"), PluginManager.getInstance().getPluginNames());
    }

    @Test
    public void bitmapsAndPicturesArriveOnMainThreadOrFail() throws Exception {
        File file = File.createTempFile("icon", ".png");
        Files.write(file.toPath(), png);
        // icon maps to a real file and gone to a missing one, while unmapped has no entry; only
        // icon and /p.png may succeed, and they must do so on the main thread.
        AdUtils.getPathMap().put("icon", file.getPath());
        AdUtils.getPathMap().put("gone", file.getPath() + ".missing");
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        for (String key : new String[]{"icon", "gone", "unmapped"}) {
            AdUtils.loadBitmap(key, new AdUtils.BitmapListener() {
                public void onSuccess(Bitmap bitmap) { events.add(key + " " + bitmap.getWidth() + " " + onMain()); }
                public void onFail() { events.add(key + " fail"); }
            });
        }
        for (String path : new String[]{"/p.png", "/none.png"}) {
            NormalLoadPictrue loader = new NormalLoadPictrue();
            loader.setListener(new NormalLoadPictrue.PictureListener() {
                public void onLoaded(Bitmap bitmap) { events.add(path + " " + bitmap.getHeight() + " " + onMain()); }
                public void onFail() { events.add(path + " fail " + onMain()); }
            });
            loader.getPicture(base + path);
        }
        await(() -> events.size() == 5);
        // Callbacks arrive in any order, so the events are sorted; "/" sorts before letters.
        Collections.sort(events);
        assertEquals(Arrays.asList("/none.png fail true", "/p.png 3 true", "gone fail", "icon 4 true", "unmapped fail"), events);
    }

    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Test
    public void changedCookieIsSavedAndApplied() throws Exception {
        String url = base + "/c";
        new CookieHelper().syncCookie(activity, url);
        // wait for the sync thread: it sets the cookies one by one, and Robolectric's CookieManager.getInstance is not thread-safe
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof CookieSyncThread) t.join(20000);
        // Both cookies must be in CookieManager, and the same joined string must be saved in the
        // "vigame_cookie" preferences under the URL.
        assertEquals("sid=abc; lang=zh", CookieManager.getInstance().getCookie(url));
        assertEquals("sid=abc; lang=zh", activity.getSharedPreferences("vigame_cookie", 0).getString(url, ""));
    }
}
