/*
 * Drives banner ads end to end under Robolectric. Each test loads a position through AdUnionBanner
 * and lets the base class's await run the main looper until callbacks arrive. It then checks the
 * delivered view, the click and close callbacks, and the stat queries recorded by StandInServer.
 * Events collects callbacks in arrival order and flags any that arrive off the main thread.
 * Positions 101, 103 and 105 each succeed on one platform, 109 falls back to another, 199 fails
 * everywhere and 777 is unknown.
 */
package com.elvatix.adunion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvatix.adunion.banner.BannerManager;
import com.elvatix.adunion.listener.OnAuBannerAdListener;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.mintegral.msdk.MIntegralSDK;
import com.qq.e.comm.managers.GDTADManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import unnamed.ConfigFetcher;

@RunWith(RobolectricTestRunner.class)
public class AdUnionBannerTest extends AdUnionTestBase {
    /** 记录回调："loaded"/"failed:msg"/"clicked"/"closed"，及是否在主线程 */
    static class Events implements OnAuBannerAdListener {
        final List<String> got = new ArrayList<>();
        View view;
        boolean offMain;

        void add(String e) {
            // Sticky flag: once any callback runs off the main looper it stays true for this
            // recorder.
            offMain |= Looper.myLooper() != Looper.getMainLooper();
            got.add(e);
        }

        public void onBannerLoaded(View v) {
            view = v;
            add("loaded");
        }

        public void onBannerFailed(String msg) {
            add("failed:" + msg);
        }

        public void onBannerClicked() {
            add("clicked");
        }

        public void onBannerClosed() {
            add("closed");
        }
    }

    Events load(String posId) throws Exception {
        Events ev = new Events();
        // loadAd must return before any callback. The emptiness check right after would fail on a
        // synchronous result, which is why the unknown-position test builds its banner directly
        // instead of using this helper.
        new AdUnionBanner(activity, posId, ev).loadAd();
        // 结果稍后在主线程送达
        assertTrue(ev.got.isEmpty());
        await(() -> !ev.got.isEmpty());
        assertFalse(ev.offMain);
        return ev;
    }

    static int color(View v) {
        // Assumes the platform view's background is a ColorDrawable; any other background throws
        // ClassCastException.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    static View closeBox(View v) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the close control by its content description "close"; get(0) throws if none
        // exists.
        v.findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    /** 该广告位在 STAT 上收到的事件（多个网络线程发送，到达顺序不定） */
    static void awaitStats(String posId, String platform, String... events) throws Exception {
        List<String> got = new ArrayList<>();
        // Rebuilt on every poll because stat requests keep arriving from several threads; each
        // event is counted at most once.
        await(() -> {
            got.clear();
            // A query matches only if pos_id and platform appear adjacent in that order and the
            // query ends with ad_type=1 and the event. Any trailing parameter after the event
            // would prevent a match.
            for (String q : StandInServer.received(STAT))
                for (String e : events)
                    if (q.contains("&pos_id=" + posId + "&platform=" + platform + "&") && q.endsWith("&ad_type=1&event=" + e) && !got.contains(e)) got.add(e);
            return got.size() == events.length;
        });
        assertEquals(new HashSet<>(Arrays.asList(events)), new HashSet<>(got));
    }

    @Test
    public void eachPlatformDeliversItsViewWithClickCloseAndStats() throws Exception {
        String[][] cases = {{"101", "1"}, {"103", "3"}, {"105", "5"}};
        int[] colors = {GDTADManager.AD_COLOR, MIntegralSDK.AD_COLOR, TTAdSdk.AD_COLOR};
        for (int i = 0; i < cases.length; i++) {
            Events ev = load(cases[i][0]);
            assertEquals(Arrays.asList("loaded"), ev.got);
            assertEquals(cases[i][0], colors[i], color(ev.view));
            ev.view.performClick();
            closeBox(ev.view).performClick();
            assertEquals(Arrays.asList("loaded", "clicked", "closed"), ev.got);
            awaitStats(cases[i][0], cases[i][1], "request", "loaded", "click");
        }
    }

    @Test
    public void failingPositionsFallBackUntilMaxFailCountThenCallerHears() throws Exception {
        Events ev = load("109");
        assertEquals(Arrays.asList("loaded"), ev.got);
        assertEquals(TTAdSdk.AD_COLOR, color(ev.view));
        awaitStats("109", "1", "request");

        // 三个平台都失败：调用方只在第三次失败后收到一次，计数归零后再加载同样走完三个
        for (int round = 0; round < 2; round++) {
            ev = load("199");
            // Drains remaining main-thread work so that a late second failure callback would be
            // caught by the size check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ev.got.size());
            assertTrue(ev.got.get(0), ev.got.get(0).startsWith("failed:") && ev.got.get(0).contains("code id is empty"));
        }
        awaitStats("199", "3", "request");
    }

    @Test
    public void unknownPositionFailsWithItsMessage() throws Exception {
        Events ev = new Events();
        new AdUnionBanner(activity, "777", ev).loadAd();
        assertEquals(Arrays.asList("failed:Can not load ad,please check the posId is correct"), ev.got);
    }

    @Test
    public void destroyBannerReleasesThePlatformBanner() throws Exception {
        for (String posId : new String[]{"101", "103", "105"}) {
            Events ev = load(posId);
            // After destroyBanner, the old view's click and close must produce no callbacks, so
            // the list stays at just "loaded".
            BannerManager.getInstance().destroyBanner(posId);
            ev.view.performClick();
            ArrayList<View> boxes = new ArrayList<>();
            ev.view.findViewsWithText(boxes, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View box : boxes) box.performClick();
            assertEquals(posId, Arrays.asList("loaded"), ev.got);
            // 之后重新加载的 banner 又能收到点击
            Events again = load(posId);
            again.view.performClick();
            assertEquals(posId, Arrays.asList("loaded", "clicked"), again.got);
        }
        // 再次加载时上一个广告被销毁，点它不再上报
        Events first = load("105"), second = load("105");
        first.view.performClick();
        // Checks the second recorder, so a click on the destroyed first view must not reach the
        // current banner's listener.
        assertEquals(Arrays.asList("loaded"), second.got);
    }
}
