/*
 * Runs ADManager end to end on a Robolectric activity, with StandInServer answering the SDK's
 * config and report requests. What native code receives is observed as exact lines printed to
 * System.out, captured per test in out and counted by text. statuses separately records the status
 * changes and clicks reported to Java callbacks. Before each test, setUp clears ADManager's
 * mInstance by reflection, Ad4399Manager.mAd4399Manager and the callback list, then creates and
 * inits a new manager. SDK work runs on other threads and its results are posted to the main
 * looper, so tests poll with until or waitFor, which pump the looper between checks.
 */
package com.norneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.idreamsky.ad.lib.R;
import com.norneVio.ADAgents.Ad4399Manager;
import com.selnoVio.VigameLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The 4399 ads as the game asks for them through ADManager, against the server and SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ADManager4399Test {
    /**
     * JUnit builds a new instance per test, so this buffer and the counts taken from it start
     * empty in every test.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<String> statuses = new ArrayList<>();
    private PrintStream oldOut;
    private Activity activity;
    private ADManager manager;

    @BeforeClass
    public static void host() {
        System.loadLibrary("gamehost");
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        oldOut = System.out;
        System.setOut(new PrintStream(out, true));
        // The activity is also published as VigameLoader.mActivity, next to being passed to init
        // below.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VigameLoader.mActivity = activity;
        Ad4399Manager.mAd4399Manager = null;
        // mInstance is private, so it is set to null by reflection before getInstance is called,
        // so that the previous test's instance is not reused.
        Field f = ADManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
        // Only this test's callback stays registered; its entries read "id:status" or "id:click".
        ADManagerNative.getStatusCallbacks().clear();
        ADManagerNative.getStatusCallbacks().add(new ADManager.AdParamCallback() {
            public void onStatusChanged(ADParam p, int s) { statuses.add(p.getId() + ":" + s); }
            public void onOpenResult(ADParam p, int s) { }
            public void onClicked(ADParam p) { statuses.add(p.getId() + ":click"); }
            public void onRequestAddGameCoin(ADParam p, int a, int r, String i) { }
        });
        manager = ADManager.getInstance();
        manager.init(activity);
    }

    @After
    public void restore() {
        System.setOut(oldOut);
    }

    /**
     * The platform pair is put first, so a caller's own "platform" pair overrides it, as the
     * unknown-platform test does.
     */
    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        m.put("platform", "4399");
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * id, type and code are set after the map is built, so kv pairs cannot override them.
     */
    private static ADParam param(int id, String type, String code, String... kv) {
        ADParam p = new ADParam(map(kv));
        p.setValue("id", "" + id);
        p.setValue("type", type);
        p.setValue("code", code);
        return p;
    }

    /**
     * Counts whole-line matches in everything printed so far, so waitFor(line, 2) waits for a
     * second occurrence.
     */
    private int count(String line) {
        int n = 0;
        for (String l : out.toString().split("\n")) if (l.equals(line)) n++;
        return n;
    }

    /** runs the main looper, waiting for the stand-ins' threads, until done (bounded) */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 800 rounds of a looper drain and a 25 ms sleep, about 20 seconds. It returns
        // without failing, leaving the caller's assert to report a timeout.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /** until the native stand-in printed line (times times) */
    private void waitFor(String line, int... times) throws InterruptedException {
        // Waits for one occurrence by default; the failure message includes all captured output.
        int n = times.length > 0 ? times[0] : 1;
        until(() -> count(line) >= n);
        assertTrue(line + " in " + out, count(line) >= n);
    }

    /**
     * Loading the ad source with appid demoapp starts SDK init, which fetches config from
     * StandInServer; the helper returns once isInit is true.
     */
    private void initSdk() throws InterruptedException {
        manager.loadAdSource(new ADSourceParam(map("appid", "demoapp")));
        until(() -> Ad4399Manager.getInstance().isInit());
        assertTrue(Ad4399Manager.getInstance().isInit());
    }

    /**
     * Advances the main looper's clock by the given number of seconds and runs the tasks that fall
     * due, which fires delayed retries and refreshes without real waiting.
     */
    private static void idleFor(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** the holder ADManager put last over the activity's content */
    private FrameLayout top() {
        // Expects the last child of the content view to be a FrameLayout; any other view type
        // would throw ClassCastException.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * The trailing "&" keeps ids from matching by prefix: counting "demo" looks for "app_id=demo&"
     * and so skips requests for demoapp.
     */
    private static int configRequests(String appId) {
        return (int) StandInServer.received("/service/sdk/config/home").stream().filter(q -> q.contains("app_id=" + appId + "&")).count();
    }

    @Test
    public void initFinishesOnceAndUnknownPlatformsFail() throws Exception {
        // A one-element array lets the lambda increment the counter.
        int[] runs = {0};
        manager.setPendingTask(() -> runs[0]++);
        ShadowLooper.idleMainLooper();
        // Setting the pending task, idling, then running ADManagerInitTask directly must run the
        // task exactly once in total.
        new unnamed.ADManagerInitTask(manager).run();
        ShadowLooper.idleMainLooper();
        assertEquals(1, runs[0]);
        // For a platform that is not handled, the load must report status 0 and the open must
        // report result 0 instead of leaving them unanswered.
        ADParam other = param(9, "video", "504", "platform", "gdt");
        manager.loadAD(other);
        manager.openAD(other);
        waitFor("nativeSetSourceItemStatus(9, 0)");
        waitFor("nativeOpenResult(9, 0)");
    }

    @Test
    public void loadsAndOpensWaitForInitAndAreReplayed() throws Exception {
        // Before the SDK is initialised neither the load nor the open may report success; once
        // initSdk finishes, both are replayed and succeed.
        manager.loadAD(param(1, "video", "504"));
        manager.openAD(param(2, "banner", "105"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, count("nativeSetSourceItemStatus(1, 1)") + count("nativeOpenResult(2, 1)"));
        initSdk();
        waitFor("nativeSetSourceItemStatus(1, 1)");
        waitFor("nativeOpenResult(2, 1)");
        // a Pangle banner: "banner50", centred in a holder at the bottom
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) top().getLayoutParams()).gravity);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) top().getChildAt(0).getLayoutParams()).gravity);
    }

    @Test
    public void failedInitIsRetriedAfter80Seconds() throws Exception {
        // StandInServer's record spans every test in the run, so the count is taken relative to
        // its current value.
        int before = configRequests("nosuchapp");
        manager.loadAdSource(new ADSourceParam(map("appid", "nosuchapp")));
        // The config for nosuchapp fails, so init fails and a retry is scheduled on the main
        // looper. After 79 seconds of looper time there is still one new request, and the 80th
        // second brings the second.
        until(() -> configRequests("nosuchapp") > before);
        until(() -> !ShadowLooper.shadowMainLooper().getNextScheduledTaskTime().isZero()); // the retry is set
        idleFor(79);
        assertEquals(before + 1, configRequests("nosuchapp"));
        idleFor(1);
        until(() -> configRequests("nosuchapp") > before + 1);
        assertEquals(before + 2, configRequests("nosuchapp"));
        // the second failure sets the next retry (if still in flight at the end, it reaches the next test's init listener)
        BooleanSupplier retrySet = () -> ShadowLooper.shadowMainLooper().getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis();
        until(retrySet);
        assertTrue(retrySet.getAsBoolean());
        // After two failed attempts the SDK must still report itself as not initialised.
        assertFalse(Ad4399Manager.getInstance().isInit());
    }

    @Test
    public void splashShowsOverTheActivityAndConsumesBackUntilClosed() throws Exception {
        initSdk();
        manager.openAD(param(3, "splash", "205"));
        // one task at a time: the stand-in shows the splash and ends it in turn
        for (int i = 0; i < 100 && !manager.onBackPressed(); i++) ShadowLooper.shadowMainLooper().runOneTask();
        // While the splash is up, onBackPressed returns true. Once status 4 is reported the splash
        // layout is gone and back is no longer consumed.
        assertTrue(manager.onBackPressed());
        assertNotNull(activity.findViewById(R.id.splash_container));
        waitFor("nativeOpenResult(3, 1)");
        waitFor("nativeSetSourceItemStatus(3, 4)");
        assertNull(activity.findViewById(R.id.ad4399_splash_layout));
        assertFalse(manager.onBackPressed());
    }

    @Test
    public void bannerAndNativeBanner() throws Exception {
        initSdk();
        ADParam banner = param(2, "banner", "101");
        manager.openAD(banner);
        waitFor("nativeOpenResult(2, 1)");
        // The holder is kept before the close so its detachment can be checked afterwards.
        FrameLayout holder = top();
        // Clicking the banner view must reach native code and the Java callbacks alike.
        holder.getChildAt(0).performClick();
        waitFor("nativeOnAdClicked(2)");
        assertTrue(statuses.contains("2:click"));
        manager.closeAD(banner);
        waitFor("nativeSetSourceItemStatus(2, 4)");
        assertNull(holder.getParent());
        // reopened with another param: the results go to that one
        ADParam next = param(12, "banner", "103");
        manager.openAD(next);
        waitFor("nativeOpenResult(12, 1)");
        manager.closeAD(next);
        manager.openAD(next); // Mintegral hands back the same view: it shows again
        waitFor("nativeOpenResult(12, 1)", 2);
        manager.closeAD(next);
        // Results for the later id 12 must never be reported under the earlier id 2.
        assertEquals(1, count("nativeOpenResult(2, 1)"));

        manager.openAD(param(4, "natBanner", "405"));
        waitFor("nativeOpenResult(4, 1)");
        Thread.sleep(500); // the agent's own 500 ms gate reads the wall clock
        manager.openAD(param(4, "natBanner", "405")); // opened again: still one 30 s refresh
        waitFor("nativeOpenResult(4, 1)", 2);
        Thread.sleep(500);
        // Thirty seconds of looper time fire one refresh, which gives the third result; no open
        // may fail along the way.
        idleFor(30);
        waitFor("nativeOpenResult(4, 1)", 3);
        assertEquals(0, count("nativeOpenResult(4, 0)"));
        top().findViewById(R.id.img_close).performClick();
        assertNull(activity.findViewById(R.id.img_close));
        Thread.sleep(500);
        idleFor(30);
        ShadowLooper.idleMainLooper();
        // Three shows give exactly three nativeADTJ(4, 0, 1) lines. After the close, a further 30
        // seconds must add none.
        assertEquals(3, count("nativeADTJ(4, 0, 1)"));
    }

    @Test
    public void msgIsPlacedAtTheParamsRect() throws Exception {
        initSdk();
        // The x, y, width and height in the param become the view's left and top margins and its
        // size, asserted as "10,20,300,200".
        ADParam msg = param(5, "yuans", "401", "x", "10", "y", "20", "width", "300", "height", "200");
        manager.loadAD(msg);
        waitFor("nativeSetSourceItemStatus(5, 1)");
        manager.openAD(msg);
        waitFor("nativeOpenResult(5, 1)");
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) top().getChildAt(0).getLayoutParams();
        assertEquals("10,20,300,200", lp.leftMargin + "," + lp.topMargin + "," + lp.width + "," + lp.height);
    }

    @Test
    public void plaqueAndNativePlaque() throws Exception {
        initSdk();
        ADParam plaque = param(6, "plaque", "305");
        manager.loadAD(plaque);
        waitFor("nativeSetSourceItemStatus(6, 1)");
        manager.openAD(plaque);
        waitFor("nativeOpenResult(6, 1)");
        waitFor("nativeSetSourceItemStatus(6, 4)");

        ADParam nat = param(7, "natPlaque", "403");
        manager.loadAD(nat);
        waitFor("nativeSetSourceItemStatus(7, 1)");
        manager.openAD(nat);
        waitFor("nativeOpenResult(7, 1)");
        // The native plaque sits centred in its own FrameLayout inside the holder, and that
        // FrameLayout's last child is the close image.
        FrameLayout local = (FrameLayout) top().getChildAt(0);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) local.getLayoutParams()).gravity);
        local.getChildAt(local.getChildCount() - 1).performClick(); // its close image
        waitFor("nativeSetSourceItemStatus(7, 4)");
        assertNull(local.getParent());
    }

    @Test
    public void videoAndPlaqueVideoPlayAndReport() throws Exception {
        initSdk();
        // The position value is carried into the show report posted to /v4/pushads as ad_pos.
        ADParam video = param(1, "video", "504", "position", "shop");
        manager.loadAD(video);
        waitFor("nativeSetSourceItemStatus(1, 1)");
        manager.openAD(video);
        waitFor("nativeOpenResult(1, 1)");
        waitFor("nativeSetSourceItemStatus(1, 4)");
        // Statuses 1, 3 and 4 for id 1 must also reach the Java callbacks, not only native code.
        assertTrue(statuses.containsAll(List.of("1:1", "1:3", "1:4")));
        manager.loadAD(video); // loaded again after its close
        waitFor("nativeSetSourceItemStatus(1, 1)", 2);
        manager.openAD(param(11, "video", "504")); // never loaded
        waitFor("nativeOpenResult(11, 0)");
        // The expected event has no closing brace and is matched with contains, so fields after
        // open_type do not affect the match.
        String show = "{\"event_name\":\"show\",\"ad_sid\":\"504\",\"ad_pos\":\"shop\",\"ad_type\":\"4399\",\"open_type\":\"video\"";
        until(() -> StandInServer.received("/v4/pushads").toString().contains(show));
        assertTrue(StandInServer.received("/v4/pushads").toString().contains(show));

        ADParam full = param(8, "plaqueVideo", "605");
        manager.loadAD(full);
        waitFor("nativeSetSourceItemStatus(8, 1)");
        manager.openAD(full);
        waitFor("nativeOpenResult(8, 1)");
        waitFor("nativeSetSourceItemStatus(8, 4)");
    }
}
