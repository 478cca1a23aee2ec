/*
 * Tests native ads through AdUnionNative under an xhdpi configuration, so sizes given in dp can be
 * checked as pixels. Rec records callbacks and replaces any that arrive off the main thread with
 * "off-main". load constructs the ad and waits for the first callback. The tests cover sizing and
 * the exposure, click and close sequence per platform, fallback and exhaustion on failing
 * positions, and the errors for an unknown position and a null activity passed from a background
 * thread.
 */
package com.elvatix.adunion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.model.NativeAdSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import unnamed.ConfigFetcher;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AdUnionNativeTest extends AdUnionTestBase {
    /** 记下回调（不在主线程的记为 "off-main"），loaded 的 view 另存 */
    static class Rec implements AuNativeAdListener {
        final List<String> events = new ArrayList<>();
        View view;

        void add(String e) {
            // Replacing the event instead of prefixing it makes any off-main callback fail the
            // exact-list assertions.
            events.add(Looper.myLooper() == Looper.getMainLooper() ? e : "off-main");
        }

        public void onNativeAdLoaded(View v) {
            view = v;
            add("loaded");
        }

        public void onNativeAdError(String msg) {
            add("error:" + msg);
        }

        public void onNativeAdExposure() {
            add("exposure");
        }

        public void onNativeAdClicked() {
            add("click");
        }

        public void onNativeAdClosed() {
            add("close");
        }
    }

    Rec load(String posId, NativeAdSize size) throws Exception {
        Rec r = new Rec();
        new AdUnionNative(activity, posId, size, r);
        await(() -> !r.events.isEmpty());
        return r;
    }

    @Test
    public void eachPlatformLoadsASizedViewAndReportsShowClickClose() throws Exception {
        // xhdpi: 1dp = 2px；Pangle 宽度不给时为 350
        String[][] cases = {{"401", "300", "600"}, {"403", "300", "600"}, {"405", "-1", "700"}};
        for (String[] c : cases) {
            // Counts stats already received, so the later checks skip those from earlier cases.
            int before = StandInServer.received("/service/sdk/stat").size();
            Rec r = load(c[0], new NativeAdSize(Integer.parseInt(c[1]), 200));
            assertEquals(c[0], Arrays.asList("loaded"), r.events);
            assertEquals(c[0], Integer.parseInt(c[2]), r.view.getLayoutParams().width);
            assertEquals(c[0], 400, r.view.getLayoutParams().height);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(r.view);
            // Exposure is awaited only after the view has been attached to the activity's content
            // root.
            await(() -> r.events.size() > 1);
            // The view itself gives the click; its first child, reached through a ViewGroup cast,
            // gives the close.
            r.view.performClick();
            ((ViewGroup) r.view).getChildAt(0).performClick();
            await(() -> r.events.size() > 3);
            assertEquals(c[0], Arrays.asList("loaded", "exposure", "click", "close"), r.events);
            // The platform is the third character of the position; for example, 403 gives 3.
            String pos = "&pos_id=" + c[0] + "&platform=" + c[0].charAt(2);
            // Exactly two ad_type=4 stats are expected, request and click, so exposure is not
            // reported as a stat here.
            await(() -> StandInServer.received("/service/sdk/stat").stream().skip(before)
                    .filter(q -> q.contains(pos) && q.contains("&ad_type=4&event=")).count() == 2);
            List<String> stats = new ArrayList<>();
            StandInServer.received("/service/sdk/stat").stream().skip(before).filter(q -> q.contains(pos))
                    .forEach(q -> stats.add(q.substring(q.lastIndexOf('=') + 1)));
            assertEquals(c[0], Arrays.asList("request", "click"), stats);
        }
    }

    @Test
    public void failuresFallBackThenTheAppHearsTheLastError() throws Exception {
        // 409: GDT 空广告位失败，换到 Pangle；两次都成功（成功清零失败次数）
        for (int i = 0; i < 2; i++) {
            Rec r = load("409", new NativeAdSize(300, 200));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("loaded"), r.events);
            assertEquals(0xFFE53935, ((android.graphics.drawable.ColorDrawable) r.view.getBackground()).getColor());
        }
        // 499: 三个都失败，只报最后一个（Pangle）的错误；再加载一次仍从头试完三个
        for (int i = 0; i < 2; i++) {
            Rec r = load("499", null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("error:Native ad failed: code=40004, code id is empty"), r.events);
        }
    }

    @Test
    public void unknownPositionAndMissingActivityFail() throws Exception {
        assertEquals(Arrays.asList("error:Can not load ad,please check the posId is correct"), load("4999", null).events);
        // 后台线程发起，回调仍在主线程
        Rec r = new Rec();
        // The activity argument is null, which produces the parameter error.
        Thread t = new Thread(() -> new AdUnionNative(null, "401", null, r));
        t.start();
        // join waits up to ten seconds so the constructor has run before await starts polling.
        t.join(10000);
        await(() -> !r.events.isEmpty());
        assertEquals(Arrays.asList("error:The parameter cannot be null"), r.events);
    }
}
