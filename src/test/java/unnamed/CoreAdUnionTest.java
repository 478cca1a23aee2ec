/*
 * Robolectric tests cover the ad-union config fetch, the config store and its local cache,
 * per-event stat requests, the stat heartbeat over the activity lifecycle, and the factory and
 * loader base classes. A config is fetched by app id from the server that StandInServer starts,
 * and the outcome reaches an OnAuInitListener. await polls while idling the main looper, so
 * callbacks posted there run on the test thread. Stat requests are read back as query strings
 * received on one path, counted from a mark taken before each test acts, because the server
 * persists across tests.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvatix.adunion.ads.base.BaseAdFactory;
import com.elvatix.adunion.ads.base.BaseAdLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.core.stat.StatHeartbeat;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.library.network.volley.VolleyError;
import com.mintegral.msdk.MIntegralSDK;
import com.qq.e.comm.managers.GDTADManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CoreAdUnionTest {
    /**
     * Path on which stat events and heartbeats arrive as query strings.
     */
    private static final String STAT = "/service/sdk/stat";

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each round; it returns
     * quietly at the deadline, so callers assert the result themselves.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** "ok" 或 "failed:" + 消息 */
    static class Result implements OnAuInitListener {
        /**
         * Stays null until a callback fires, which is what init waits on.
         */
        String value;

        public void onSucceed() {
            value = "ok";
        }

        public void onFailed(String msg) {
            value = "failed:" + msg;
        }
    }

    /**
     * Returns the listener's outcome, or null if no callback ran within the await deadline.
     */
    static String init(String appId) throws InterruptedException {
        Result r = new Result();
        ConfigFetcher.fetchConfig(appId, r);
        await(() -> r.value != null);
        return r.value;
    }

    /**
     * Lists each position as platformName:positionId:unionPosId in meta order, so an empty
     * positionId shows as "1::109".
     */
    static List<String> ids(AdPositionMeta meta) {
        List<String> ids = new ArrayList<>();
        for (AdPosition p : meta.positions) ids.add(p.platformName + ":" + p.positionId + ":" + p.unionPosId);
        return ids;
    }

    @Test
    public void initAppliesConfigInitialisesPlatformsAndStartsStats() throws Exception {
        assertEquals("ok", init("demoapp"));
        // Meta 109 lists platform 1 with no position id, then platform 5 with pangle-109.
        List<String> expected = Arrays.asList("1::109", "5:pangle-109:109");
        assertEquals(expected, ids(AdConfigStore.getPositionMeta("1", "109")));
        // 内存清空后从本地缓存读回
        Field f = AdConfigStore.class.getDeclaredField("positionMetas");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        assertEquals(expected, ids(AdConfigStore.getPositionMeta("1", "109")));
        assertNull(AdConfigStore.getPositionMeta("4", "109"));
        assertEquals("130001", AdConfigStore.getPlatformData("3").appId);
        // All three ad SDKs must be initialised and the heartbeat running after one successful
        // init.
        assertTrue(GDTADManager.getInstance().isInitialized() && MIntegralSDK.isInitialized() && TTAdSdk.isInitSuccess());
        assertFalse(StatHeartbeat.isStopped(StatHeartbeat.getInstance()));
    }

    @Test
    public void initFailuresReachOnFailed() throws Exception {
        assertEquals("ok", init("demoapp"));
        // The failure message must name the app id that failed.
        String failed = init("nosuchapp");
        assertTrue(failed, failed.startsWith("failed:") && failed.contains("nosuchapp"));
        // 失败不动已缓存的配置
        assertEquals(1, AdConfigStore.getPositionMeta("1", "101").positions.size());
        Result r = new Result();
        // A body that is not config gives the generic init failure, while a network error passes
        // its own message through.
        new ConfigResponseListener(r).onSuccess("<html>");
        assertEquals("failed:SDK init failed", r.value);
        new ConfigResponseListener(r).onError(new VolleyError("timeout"));
        assertEquals("failed:timeout", r.value);
    }

    @Test
    public void statsNameAppPositionTypeAndEvent() throws Exception {
        assertEquals("ok", init("demoapp"));
        int before = StandInServer.received(STAT).size();
        // The second position of 509 is the platform 5 entry whose id, pangle-509, the expected
        // queries name.
        AdPosition p = AdConfigStore.getPositionMeta("5", "509").positions.get(1);
        AdEventReporter.reportRequest(p, "5");
        AdEventReporter.reportLoaded(p, "5");
        AdEventReporter.reportExposure(p, "5");
        AdEventReporter.reportClick(p, "5");
        List<String> got = new ArrayList<>(), expected = new ArrayList<>();
        // Event names are listed sorted to match the sorted received queries, since the four
        // requests may arrive in any order.
        for (String e : new String[]{"click", "exposure", "loaded", "request"})
            expected.add("app_id=demoapp&pkg=com.idreamsky.ad.lib&ver=1.0&pos_id=509&platform=5&platform_pos_id=pangle-509&ad_type=5&event=" + e);
        await(() -> {
            got.clear();
            List<String> all = StandInServer.received(STAT);
            // Filtering on pos_id=509 keeps requests from other positions or tests out of the
            // count.
            for (String q : all.subList(before, all.size())) if (q.contains("&pos_id=509&")) got.add(q);
            return got.size() == 4;
        });
        got.sort(null);
        assertEquals(expected, got);
    }

    static int beats() {
        // Counts every heartbeat received since the server started, across all tests.
        return (int) StandInServer.received(STAT).stream().filter(q -> q.endsWith("&event=heartbeat")).count();
    }

    @Test
    public void heartbeatReportsOncePerIntervalPausesInBackgroundStopsAtExit() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertEquals("ok", init("demoapp"));
        StatHeartbeat hb = StatHeartbeat.getInstance();
        int interval = StatHeartbeat.getInterval(hb);
        int before = beats();
        // One second short of the interval elapsed reads interval - 1; the final second resets it
        // to 0 and one beat follows.
        ShadowLooper.idleMainLooper(interval - 1, TimeUnit.SECONDS);
        assertEquals(interval - 1, StatHeartbeat.getElapsed(hb));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, StatHeartbeat.getElapsed(hb));
        await(() -> beats() > before);
        assertEquals(before + 1, beats());
        // 后台暂停，回前台继续
        activity.pause().stop();
        // While stopped, five seconds pass without adding to elapsed.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, StatHeartbeat.getElapsed(hb));
        activity.start().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3, StatHeartbeat.getElapsed(hb));
        // 最后一个 activity 销毁，心跳停止
        activity.pause().stop().destroy();
        assertTrue(StatHeartbeat.isStopped(hb));
        // After the heartbeat stops, further time leaves elapsed unchanged.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3, StatHeartbeat.getElapsed(hb));
    }

    static class Factory extends BaseAdFactory<Object> {
        Object make(AdPosition p) throws Exception {
            // Exposes instantiate so the test can check its caching by union key, with ArrayList
            // as the class made.
            return instantiate(p.getUnionKey(), ArrayList.class.getName(), Object.class);
        }
    }

    @Test
    public void factoryKeepsOneInstancePerUnionKeyAndLoaderFallsBackInOrder() throws Exception {
        // Both positions share 609 but differ in positionId, so their union keys differ.
        AdPosition a = new AdPosition("5", "", "609", ""), b = new AdPosition("5", "pangle-609", "609", "");
        Factory factory = new Factory();
        assertSame(factory.make(a), factory.make(new AdPosition("5", "", "609", "")));
        assertNotSame(factory.make(a), factory.make(b));

        List<String> loaded = new ArrayList<>();
        // Records the positionId of each position passed to loadAd.
        BaseAdLoader loader = new BaseAdLoader(new AdPositionMeta("609", Arrays.asList(a, b))) {
            public void loadAd(AdPosition position) {
                loaded.add(position.positionId);
            }
        };
        assertTrue(loader.findPlatform());
        loader.loadAd(loader.position);
        // loadNext moves to the second position, then wraps back to the first, giving the order
        // "", pangle-609, "".
        loader.loadNext();
        loader.loadNext();
        assertEquals(Arrays.asList("", "pangle-609", ""), loaded);
        // maxFailCount equals the number of positions, two here.
        assertEquals(2, loader.maxFailCount);
        // A loader built with null meta finds no platform.
        assertFalse(new BaseAdLoader(null) {
            public void loadAd(AdPosition position) {
            }
        }.findPlatform());
    }
}
