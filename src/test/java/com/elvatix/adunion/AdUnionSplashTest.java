/*
 * Runs splash ads through AdUnionSplash into a FrameLayout that init installs as the activity's
 * content view before each test. recorder appends every splash callback to events. load clears
 * both events and the container, then waits until a dismissed or failed entry appears. stats
 * extracts platform:event pairs for one position from the queries kept by StandInServer.
 */
package com.elvatix.adunion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.listener.OnAuSplashAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import unnamed.ConfigFetcher;

/** 开屏：经门面、配置服务替身和三家广告 SDK 替身走完展示、点击、关闭、失败换位 */
@RunWith(RobolectricTestRunner.class)
public class AdUnionSplashTest extends AdUnionTestBase {
    /**
     * Entries are added without any thread check, unlike the recorders in the other ad tests.
     */
    final List<String> events = new ArrayList<>();
    final OnAuSplashAdListener recorder = new OnAuSplashAdListener() {
        public void onSplashExposure() { events.add("exposure"); }
        public void onSplashDismissed() { events.add("dismissed"); }
        public void onSplashLoadFailed(String errorMsg) { events.add("failed:" + errorMsg); }
        public void onSplashClicked() { events.add("clicked"); }
    };
    FrameLayout container;

    @Before
    public void init() {
        container = new FrameLayout(activity);
        // A fresh container per test keeps children from earlier tests out of the child-count
        // assertions.
        activity.setContentView(container);
    }

    /** 某聚合广告位收到的统计事件，如 "3:request" */
    static List<String> stats(String posId) {
        List<String> got = new ArrayList<>();
        // Entries stay in arrival order here, so callers test with containsAll rather than
        // equality.
        for (String q : StandInServer.received("/service/sdk/stat"))
            if (q.contains("&pos_id=" + posId + "&")) got.add(q.replaceAll(".*&platform=(\\w+).*&event=(\\w+)", "$1:$2"));
        return got;
    }

    void load(String posId) throws InterruptedException {
        events.clear();
        container.removeAllViews();
        new AdUnionSplash().loadSplashAd(activity, container, posId, recorder);
        // Waits for an end state rather than exposure alone, so the list is complete when load
        // returns. The click performed afterwards is therefore appended after "dismissed".
        await(() -> events.contains("dismissed") || events.stream().anyMatch(e -> e.startsWith("failed")));
    }

    @Test
    public void splashShowsInContainerAndReportsExposureClickDismissOnEachPlatform() throws Exception {
        for (String id : new String[]{"201", "203", "205"}) {
            load(id);
            assertEquals(id, 1, container.getChildCount());
            container.getChildAt(0).performClick();
            assertEquals(id, Arrays.asList("exposure", "dismissed", "clicked"), events);
            // For id 203 the prefix is "3:".
            String p = id.substring(2) + ":";
            await(() -> stats(id).containsAll(Arrays.asList(p + "request", p + "exposure", p + "click")));
            assertTrue(id + stats(id), stats(id).containsAll(Arrays.asList(p + "request", p + "exposure", p + "click")));
        }
    }

    @Test
    public void splashFallsBackThenFailsAfterEveryPositionAndUnknownIdFails() throws Exception {
        load("209");
        assertEquals(Arrays.asList("exposure", "dismissed"), events);
        assertEquals(1, container.getChildCount());
        // Position 209 requests platform 1, then platform 5, which shows the splash.
        await(() -> stats("209").containsAll(Arrays.asList("1:request", "5:request", "5:exposure")));
        assertTrue(stats("209").toString(), stats("209").containsAll(Arrays.asList("1:request", "5:request", "5:exposure")));

        load("299");
        // The sleep and idle let any second failure arrive, so the single-entry check is
        // meaningful.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed:Splash ad failed: code=40004, code id is empty"), events);
        // A failed splash must leave the container empty.
        assertEquals(0, container.getChildCount());
        await(() -> stats("299").size() >= 3);
        assertTrue(stats("299").toString(), stats("299").containsAll(Arrays.asList("1:request", "3:request", "5:request")));

        load("nosuch");
        assertEquals(Arrays.asList("failed:Can not load ad,please check the posId is correct"), events);
    }
}
