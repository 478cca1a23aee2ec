/*
 * initAdUnion starts StandInServer and fetches the "demoapp" config. It blocks until the listener
 * answers and fails the test unless the answer is "ok". Only then does it build the Activity.
 */
package com.elvatix.adunion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elvatix.adunion.listener.OnAuInitListener;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import server.StandInServer;
import unnamed.ConfigFetcher;

/** 各广告类型测试共用：服务器替身、以 "demoapp" 初始化的聚合 SDK、一个 Activity、跑主线程的等待 */
public abstract class AdUnionTestBase {
    static final String STAT = "/service/sdk/stat";
    Activity activity;

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to ten seconds, idling the main looper each time so posted
        // callbacks run. It returns silently on timeout, leaving the caller's assertions to fail.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void initAdUnion() throws Exception {
        StandInServer.start();
        String[] r = new String[1];
        ConfigFetcher.fetchConfig("demoapp", new OnAuInitListener() {
            public void onSucceed() { r[0] = "ok"; }
            public void onFailed(String msg) { r[0] = msg; }
        });
        await(() -> r[0] != null);
        assertEquals("ok", r[0]);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }
}
