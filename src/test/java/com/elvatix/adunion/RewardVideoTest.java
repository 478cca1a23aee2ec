/*
 * Checks reward video ads through AdUnionRewardVideo. Recorder marks loaded and closed with "+"
 * when the ad is ready, and load wires a Recorder to a new ad. stats waits for a count of stat
 * entries for one position received after a given index and returns them sorted. Tests cover the
 * load, show, complete, close and reload cycle per platform, releasing one position, fallback,
 * exhaustion and an unknown id.
 */
package com.elvatix.adunion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elvatix.adunion.ads.rewardvideo.RewardVideoAdManager;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

import org.junit.Before;
import org.junit.BeforeClass;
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

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest extends AdUnionTestBase {
    /** 记录回调：加载与关闭时记下 isReady（"+"），非主线程的回调带 "off-main" */
    static class Recorder implements OnAuRewardVideoAdListener {
        final List<String> events = new ArrayList<>();
        /**
         * Must be set before onVideoAdLoaded or onVideoAdClosed runs, since both call isReady on
         * it.
         */
        AdUnionRewardVideo ad;

        void add(String e) {
            events.add((Looper.myLooper() == Looper.getMainLooper() ? "" : "off-main ") + e);
        }

        public void onVideoAdLoaded() { add("loaded" + (ad.isReady() ? "+" : "")); }
        public void onVideoAdShow() { add("show"); }
        public void onVideoAdFailed(String msg) { add("failed:" + msg); }
        public void onVideoAdClicked() { add("clicked"); }
        public void onVideoAdClosed() { add("closed" + (ad.isReady() ? "+" : "")); }
        public void onVideoAdComplete() { add("complete"); }
    }

    static Recorder load(Activity activity, String posId) {
        Recorder r = new Recorder();
        r.ad = new AdUnionRewardVideo(activity, posId, r);
        return r;
    }

    /** posId 在 from 之后的统计，"平台:事件"，排序后 */
    static List<String> stats(String posId, int from, int count) throws InterruptedException {
        List<String> got = new ArrayList<>();
        await(() -> {
            got.clear();
            List<String> all = StandInServer.received(STAT);
            // Only entries at or after index from are considered, so stats from earlier loads are
            // ignored. An entry such as "...&platform=5&...&event=loaded&x=y" becomes "5:loaded",
            // because the final .* drops any trailing parameters.
            for (String q : all.subList(from, all.size()))
                if (q.contains("&pos_id=" + posId + "&"))
                    got.add(q.replaceAll(".*&platform=([^&]*).*&event=(\\w+).*", "$1:$2"));
            // Returns once at least count entries match; any extra ones are kept and included in
            // the result.
            return got.size() >= count;
        });
        got.sort(null);
        return got;
    }

    @Test
    public void eachPlatformLoadsShowsAndLoadsTheNextAfterClose() throws Exception {
        for (String[] c : new String[][]{{"501", "1"}, {"503", "3"}, {"504", "4"}, {"505", "5"}}) {
            int before = StandInServer.received(STAT).size();
            Recorder r = load(activity, c[0]);
            assertFalse(r.ad.isReady());
            await(() -> r.events.size() == 1);
            assertTrue(c[0], r.ad.isReady());
            r.ad.show();
            await(() -> r.events.size() == 5);
            // Close is recorded without "+" because the next ad is not ready yet; the reload then
            // reports loaded+.
            assertEquals(c[0], Arrays.asList("loaded+", "show", "complete", "closed", "loaded+"), r.events);
            String p = c[1];
            // The list is sorted, so the exposure, two loads and two requests appear in
            // alphabetical order.
            assertEquals(c[0], Arrays.asList(p + ":exposure", p + ":loaded", p + ":loaded", p + ":request", p + ":request"),
                    stats(c[0], before, 5));
        }

        // 释放一个广告位，其他广告位仍已加载
        Recorder a = load(activity, "501"), b = load(activity, "503");
        await(() -> a.events.size() == 1 && b.events.size() == 1);
        // Releasing 501 must not affect 503's readiness.
        RewardVideoAdManager.getInstance().release("501");
        assertFalse(a.ad.isReady());
        assertTrue(b.ad.isReady());
    }

    @Test
    public void failuresMoveToTheNextPositionUntilTheMaximumThenTheAppHears() throws Exception {
        int before = StandInServer.received(STAT).size();
        Recorder fallback = load(activity, "509");
        await(() -> fallback.events.size() == 1);
        assertEquals(Arrays.asList("loaded+"), fallback.events);
        assertEquals(Arrays.asList("1:request", "5:loaded", "5:request"), stats("509", before, 3));

        // 两轮：第一轮用尽重试后计数归零，第二轮再试全部广告位
        for (int round = 0; round < 2; round++) {
            before = StandInServer.received(STAT).size();
            Recorder all = load(activity, "599");
            // show is called before loading has failed, which produces the not-ready failure
            // first.
            all.ad.show();
            await(() -> all.events.size() == 2);
            assertEquals(Arrays.asList("failed:AD not ready now!", "failed:Reward Video ad failed: code=40004, code id is empty"),
                    all.events);
            // Each round requests all four platforms, which shows the failure count was reset
            // after the first round.
            assertEquals(Arrays.asList("1:request", "3:request", "4:request", "5:request"), stats("599", before, 4));
        }

        Recorder unknown = load(activity, "5000");
        // Checked without waiting: the unknown id fails during construction.
        assertEquals(Arrays.asList("failed:Can not load ad,please check the posId is correct"), unknown.events);
    }
}
