/*
 * Exercises interstitial and full-screen video ads through AdUnionInterstitial and
 * AdUnionFullScreenVideo. recorder builds a dynamic proxy for any listener interface; the proxy
 * appends each callback's name and arguments to the shared events list and marks off-main calls.
 * stats reduces StandInServer's stat queries for one position to sorted platform:event strings.
 * Tests wait with awaitEvents, step the main looper where exact ordering matters, and use field to
 * reach private state by reflection for the Mintegral loader's reloaded flag.
 */
package com.elvatix.adunion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.elvatix.adunion.ads.interstitial.platform.MintegralInterstitial;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import unnamed.ConfigFetcher;

/** 插屏与全屏视频：经门面、配置服务替身和广告 SDK 替身走完加载、展示、点击、关闭、失败换位 */
@RunWith(RobolectricTestRunner.class)
public class AdUnionInterstitialTest extends AdUnionTestBase {
    /**
     * Message expected for a position the fetched config does not contain.
     */
    static final String NOT_FOUND = "Can not load ad,please check the posId is correct";
    final List<String> events = new ArrayList<>();
    /** 记下每个回调（方法名和参数），不在主线程的加 "bg:" */
    <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            // Arguments are appended through Arrays.toString, so onInterstitialLoadFailed("x") is
            // recorded as onInterstitialLoadFailed[x]. The handler returns null, which suits
            // listeners whose methods return void.
            events.add((Looper.myLooper() == Looper.getMainLooper() ? "" : "bg:") + m.getName() + (a == null ? "" : Arrays.toString(a)));
            return null;
        }));
    }

    /** 某聚合广告位收到的统计事件（平台:事件，排序），如 "3:request" */
    static List<String> stats(String posId) {
        List<String> got = new ArrayList<>();
        // The regex keeps the last platform and event values; for example,
        // "a=b&pos_id=301&platform=3&event=click" becomes "3:click".
        for (String q : StandInServer.received("/service/sdk/stat"))
            if (q.contains("&pos_id=" + posId + "&")) got.add(q.replaceAll(".*&platform=(\\w+).*&event=(\\w+)", "$1:$2"));
        // Sorting makes comparisons independent of the order in which reporting threads reached
        // the server.
        got.sort(null);
        return got;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not inherited.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    void awaitEvents(int n) throws InterruptedException {
        await(() -> events.size() >= n);
    }

    @Test
    public void interstitialLoadsShowsClicksClosesAndReloadsOnEachPlatform() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (String id : new String[]{"301", "303", "305"}) {
            events.clear();
            AdUnionInterstitial ad = new AdUnionInterstitial(activity, id, recorder(OnAuInterstitialAdListener.class));
            awaitEvents(1);
            assertEquals(id, Arrays.asList("onInterstitialLoaded"), events);
            ad.show();
            // The ad view is attached by main-thread work, so tasks run one at a time, at most
            // ten, until the content view has a child.
            for (int i = 0; i < 10 && content.getChildCount() == 0; i++) shadowOf(Looper.getMainLooper()).runOneTask();
            content.getChildAt(0).performClick();
            // 关闭后平台加载下一个：GDT 和头条再报加载成功，Mintegral 的重新加载不回调
            List<String> expected = new ArrayList<>(Arrays.asList("onInterstitialLoaded", "onInterstitialClicked", "onInterstitialClosed"));
            if (!id.equals("303")) expected.add("onInterstitialLoaded");
            else { // Mintegral 关闭后在后台先 load 后置 reloaded：逐个跑任务到关闭，置位后才跑加载回调
                for (int i = 0; i < 100 && !events.contains("onInterstitialClosed"); i++) shadowOf(Looper.getMainLooper()).runOneTask();
                // Reads the loader's platform and then its reloaded flag, both private fields, so
                // renaming either breaks this test.
                AtomicBoolean reloaded = ((MintegralInterstitial) field(field(ad, "loader"), "platform")).reloaded;
                // Waits at most about 20 s (1000 × 20 ms) for the flag.
                for (int i = 0; i < 1000 && !reloaded.get(); i++) Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            awaitEvents(expected.size());
            assertEquals(id, expected, events);
            assertEquals(0, content.getChildCount());
            // For id 301 the prefix is "1:", taken from the characters after the first two.
            String p = id.substring(2) + ":";
            // 点击、曝光各报一次；关闭后的加载再报请求
            await(() -> Collections.frequency(stats(id), p + "request") >= 2 && stats(id).contains(p + "click"));
            List<String> s = stats(id);
            assertTrue(id + s, Collections.frequency(s, p + "click") == 1 && Collections.frequency(s, p + "exposure") == 1
                    && Collections.frequency(s, p + "request") >= 2);
        }
    }

    @Test
    public void interstitialFallsBackThenFailsAfterEveryPositionAndUnknownIdFails() throws Exception {
        new AdUnionInterstitial(activity, "309", recorder(OnAuInterstitialAdListener.class));
        awaitEvents(1);
        assertEquals(Arrays.asList("onInterstitialLoaded"), events);
        // Position 309 is served after a request to platform 1 and one to platform 5, and only
        // these two requests are reported.
        await(() -> stats("309").size() == 2);
        assertEquals(Arrays.asList("1:request", "5:request"), stats("309"));

        events.clear();
        new AdUnionInterstitial(activity, "399", recorder(OnAuInterstitialAdListener.class));
        awaitEvents(1);
        // The fixed sleep and idle give a stray second failure callback time to arrive before the
        // exact-list check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onInterstitialLoadFailed[Interstitial ad failed: code=40004, code id is empty]"), events);
        await(() -> stats("399").size() == 3);
        assertEquals(Arrays.asList("1:request", "3:request", "5:request"), stats("399"));

        events.clear();
        AdUnionInterstitial unknown = new AdUnionInterstitial(activity, "nosuch", recorder(OnAuInterstitialAdListener.class));
        // Calling show on an unknown id adds the not-ready failure after the not-found failure
        // from construction.
        unknown.show();
        awaitEvents(2);
        assertEquals(Arrays.asList("onInterstitialLoadFailed[" + NOT_FOUND + "]", "onInterstitialLoadFailed[AD not ready now!]"), events);
    }

    @Test
    public void fullScreenVideoLoadsWhenCachedPlaysAndReloadsAfterClose() throws Exception {
        AdUnionFullScreenVideo video = new AdUnionFullScreenVideo(activity, "605", 1, recorder(OnAuFullScreenVideoAdListener.class));
        assertFalse(video.isReady());
        awaitEvents(1);
        assertEquals(Arrays.asList("onVideoAdLoaded"), events);
        assertTrue(video.isReady());
        video.show();
        awaitEvents(4);
        // subList limits the check to the first four callbacks, since the reload after close adds
        // a fifth.
        assertEquals(Arrays.asList("onVideoAdLoaded", "onVideoAdShow", "onVideoAdComplete[true]", "onVideoAdClosed"), events.subList(0, 4));
        awaitEvents(5);
        assertEquals("onVideoAdLoaded", events.get(4));
        assertTrue(video.isReady());
        assertTrue(stats("605").contains("5:request"));
    }

    @Test
    public void fullScreenVideoFallsBackFailsAndRejectsUnknownIds() throws Exception {
        AdUnionFullScreenVideo good = new AdUnionFullScreenVideo(activity, "609", 2, recorder(OnAuFullScreenVideoAdListener.class));
        awaitEvents(1);
        assertEquals(Arrays.asList("onVideoAdLoaded"), events);
        assertTrue(good.isReady());

        events.clear();
        AdUnionFullScreenVideo bad = new AdUnionFullScreenVideo(activity, "699", 2, recorder(OnAuFullScreenVideoAdListener.class));
        awaitEvents(1);
        assertFalse(bad.isReady());
        bad.show();
        // The unknown id's not-found failure is recorded third, after the two failures from
        // position 699.
        new AdUnionFullScreenVideo(activity, "nosuch", 2, recorder(OnAuFullScreenVideoAdListener.class));
        awaitEvents(3);
        assertEquals(Arrays.asList("onVideoAdFailed[Full Screen Video ad failed: code=40004, code id is empty]",
                "onVideoAdFailed[AD not ready now!]", "onVideoAdFailed[" + NOT_FOUND + "]"), events);
    }
}
