/*
 * Robolectric tests drive ad event batching, startup point reporting, agreement config loading and
 * the first activity's startup against the server that StandInServer starts. The native library
 * and that server are set up once for the class. Helpers capture lines the reporting calls print
 * to System.out, read back the bodies the server received on each path, and reset static reporting
 * state by reflection. The server and static state persist across tests, so each test records a
 * received count first and looks only at entries past it. Asynchronous posts are awaited by
 * polling, and short sleeps give any unwanted extra request time to arrive before a count is
 * checked.
 */
package com.selnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.bun.supplier.MdidSdkHelper;
import com.google.extra.platform.Utils;
import com.libTJ.DataTJManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import unnamed.EventReportResponseCallback;

@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    @BeforeClass
    public static void start() {
        System.loadLibrary("gamehost");
        // Received lists keep growing across every test in the class, which is why tests read a
        // count before acting.
        StandInServer.start();
    }

    /**
     * Polls up to 200 times, 50 ms apart, about 10 seconds in all, then asserts once more so a
     * timeout fails the test instead of passing silently.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Swaps System.out for an in-memory autoflushing stream only while calls runs and restores it
     * in finally even if calls throws; only lines starting with "ad" are kept, in print order.
     */
    static List<String> nativeLines(Runnable calls) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            calls.run();
        } finally {
            System.setOut(old);
        }
        List<String> lines = new ArrayList<>();
        for (String line : buf.toString().split("\n")) if (line.startsWith("ad")) lines.add(line);
        return lines;
    }

    /**
     * Writes a meta-data string into the shadow package info of the test application, creating the
     * Bundle when there is none, so code reading application meta-data sees the value.
     */
    static void meta(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString(key, value);
    }

    /**
     * Tests take this count before acting and then index their new batches from it.
     */
    static int sent() {
        return StandInServer.received("/v4/pushads").size();
    }

    /** event names of a batch: a payload or the i-th batch the server received */
    static String names(Object batch) throws Exception {
        // An Integer selects the body at that index on /v4/pushads, anything else is cast to
        // JSONObject; a batch without events yields an empty string.
        JSONObject o = batch instanceof JSONObject ? (JSONObject) batch : new JSONObject(StandInServer.received("/v4/pushads").get((Integer) batch));
        JSONArray events = o.optJSONArray("events");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; events != null && i < events.length(); i++) sb.append(events.getJSONObject(i).getString("event_name")).append(' ');
        return sb.toString().trim();
    }

    /** the startup points received from index from on, each checked for its sign */
    static List<JSONObject> points(int from) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        List<String> bodies = StandInServer.received("/v3/eventpostpoint");
        for (String body : bodies.subList(from, bodies.size())) {
            // Each body is Base64 text holding one JSON point.
            JSONObject p = new JSONObject(new String(Base64.getDecoder().decode(body)));
            // The expected sign is the MD5 of lsn, appid, pid, imei and eventId followed by the
            // fixed key text, written as lowercase hex and padded by %032x, so a digest that
            // starts with zero bytes still matches.
            String signed = p.getString("lsn") + p.getString("appid") + p.getString("pid") + p.getString("imei") + p.getString("eventId") + "SIGN_KEY_PLACEHOLDER";
            assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes()))), p.getString("sign"));
            out.add(p);
        }
        return out;
    }

    /**
     * Sets the static lastReportedState to -2 and startTimeMs to 0 so the reportPoints calls that
     * follow report afresh, then returns the current point count for points(from).
     */
    static int resetPoints() throws Exception {
        for (String name : new String[]{"lastReportedState", "startTimeMs"}) {
            Field f = VigameReport.class.getDeclaredField(name);
            f.setAccessible(true);
            // The Object casts stop the conditional from promoting -2 to long; without them set
            // would receive a Long for the int field and throw.
            f.set(null, name.startsWith("last") ? (Object) (-2) : (Object) 0L);
        }
        return StandInServer.received("/v3/eventpostpoint").size();
    }

    @Test
    public void eventsAreBatchedMirroredAndDroppedOnSuccess() throws Exception {
        ADEventReport report = new ADEventReport();
        int sent = sent();
        // Banner type 1 and -1 events only print show lines, while plaque type 0 events with last
        // argument 1 stay queued.
        List<String> lines = nativeLines(() -> {
            report.reportADEvent("b1", "4399", "banner", "home", 1, 1, "");
            report.reportADEvent("b1", "4399", "banner", "home", -1, 1, "");
            for (int i = 0; i < 4; i++) report.reportADEvent("r1", "4399", "plaque", "home", 0, 1, "");
        });
        // banner: native statistics only; four report events: kept in the batch and its file, not sent
        assertEquals(List.of("adShowTJ(b1, home, 4399, )", "adSelfShowTJ(b1, home, 4399, )"), lines);
        // The event file mirrors the in-memory batch, so it holds exactly the four queued events.
        assertEquals("reportSuccess reportSuccess reportSuccess reportSuccess", names(new JSONObject(Files.readString(Path.of(report.eventFilePath)))));
        // The pause leaves room for any post to happen before asserting that none did.
        Thread.sleep(300);
        assertEquals(sent, sent());

        // Last argument 0 records a reportFail, and after it the whole batch of five goes out in
        // one post.
        report.reportADEvent("r1", "4399", "plaque", "home", 0, 0, "");
        // Success means the post has finished and the event file has been deleted; afterwards the
        // payload has no events either.
        waitFor(() -> !report.sending && !new File(report.eventFilePath).exists());
        assertEquals("reportSuccess reportSuccess reportSuccess reportSuccess reportFail", names(sent));
        assertFalse(report.payload.has("events"));

        // A click (type 2) prints adClickTJ and is posted alone, keeping the non-ASCII position
        // name intact in ad_pos.
        assertEquals(List.of("adClickTJ(c1, 首页, 4399, )"), nativeLines(() -> report.reportADEvent("c1", "4399", "plaque", "首页", 2, 1, "")));
        // Index sent holds the five-event batch, so the click batch is at sent + 1.
        waitFor(() -> sent() > sent + 1);
        assertEquals("clicked", names(sent + 1));
        assertEquals("首页", new JSONObject(StandInServer.received("/v4/pushads").get(sent + 1)).getJSONArray("events").getJSONObject(0).getString("ad_pos"));
    }

    @Test
    public void eventsDuringAPostAreParkedAndMerged() throws Exception {
        ADEventReport report = new ADEventReport();
        report.reportADEvent("p1", "4399", "video", "home", 0, 0, "");
        // With a post marked in flight, the next event goes to the file named eventFilePath +
        // "temp" instead of the payload.
        report.sending = true;
        report.reportADEvent("p1", "4399", "video", "home", 2, 1, "");
        assertEquals("reportFail", names(report.payload));
        File temp = new File(report.eventFilePath + "temp");
        assertEquals("clicked", names(new JSONObject(Files.readString(temp.toPath()))));

        int sent = sent();
        // A 200 answer ends the post; the temp file is removed and its parked click is sent as the
        // next batch.
        new EventReportResponseCallback(report).onResult("{\"errCode\":\"200\"}\n");
        assertFalse(temp.exists());
        waitFor(() -> sent() > sent);
        assertEquals("clicked", names(sent));
    }

    @Test
    public void aLeftFileIsKeptUntilItsResendIsAnsweredWith200() throws Exception {
        ADEventReport earlier = new ADEventReport();
        // This instance's event file stays on disk as the left file that later instances resend.
        earlier.reportADEvent("old", "4399", "video", "home", 0, 1, "");
        File left = new File(earlier.eventFilePath);
        Thread.sleep(5);
        int failed = StandInServer.received("/v4/missing").size();
        // This instance resends the left file to a path that never answers 200, so the file must
        // survive.
        new ADEventReport() {
            @Override
            String getReportUrl() {
                return "https://data.adreport.example/v4/missing";
            }
        }.reportADEvent("down", "4399", "video", "home", 0, 1, "");
        waitFor(() -> StandInServer.received("/v4/missing").size() > failed);
        Thread.sleep(300);
        assertTrue(left.exists()); // resend failed: kept for the next start

        Thread.sleep(5);
        int sent = sent();
        // An ordinary instance resends the left file to /v4/pushads, and the 200 answer deletes
        // it.
        new ADEventReport().reportADEvent("up", "4399", "video", "home", 0, 1, "");
        waitFor(() -> !left.exists()); // answered with errCode 200: gone
        assertTrue(StandInServer.received("/v4/pushads").subList(sent, sent()).stream().anyMatch(b -> b.contains("\"ad_sid\":\"old\"")));

        Thread.sleep(5);
        int next = sent();
        new ADEventReport().reportADEvent("later", "4399", "video", "home", 0, 1, "");
        // The next instance resends the file of the "up" instance, while "old", already deleted,
        // must not be sent again.
        waitFor(() -> StandInServer.received("/v4/pushads").subList(next, sent()).stream().anyMatch(b -> b.contains("\"ad_sid\":\"up\"")));
        Thread.sleep(300);
        assertFalse(StandInServer.received("/v4/pushads").subList(next, sent()).stream().anyMatch(b -> b.contains("\"ad_sid\":\"old\"")));
    }

    @Test
    public void startupPointsAndAdEvents() throws Exception {
        int from = resetPoints();
        meta("vigame_appid", "demoapp");
        // Five calls over three distinct states must yield exactly three points; the sleep lets
        // any extra point arrive and fail the exact list below.
        for (int state : new int[]{0, 0, -1, 1, 1}) VigameReport.reportPoints(state);
        waitFor(() -> StandInServer.received("/v3/eventpostpoint").size() >= from + 3);
        Thread.sleep(300);
        List<String> ids = new ArrayList<>();
        for (JSONObject p : points(from)) {
            ids.add(p.getString("eventId"));
            assertEquals("demoapp", p.getString("appid"));
            // Each point's times parameter must be a whole multiple of 100.
            assertEquals(0, Integer.parseInt(p.getJSONObject("params").getString("times")) % 100);
        }
        // Points are posted asynchronously, so they are compared in sorted order.
        ids.sort(null);
        assertEquals(List.of("app_start_show", "sdk_application_create", "sdk_start_activity_create"), ids);

        // Fresh instances give the splash events below a new statistics manager and an empty
        // batch.
        VigameLoader.mDataTJManager = new DataTJManager();
        ADEventReport.INSTANCE = new ADEventReport();
        // A splash event with last argument 2 prints a load line and with 0 a fail line; only the
        // fail becomes a batch event.
        List<String> lines = nativeLines(() -> {
            VigameReport.reportADEvent("sp1", "4399", "splash", "splash", 0, 2, "");
            VigameReport.reportADEvent("sp1", "4399", "splash", "splash", 0, 0, "");
        });
        assertEquals(List.of("adReportTJ(sp1, splash, 4399, load, )", "adReportTJ(sp1, splash, 4399, fail, )"), lines);
        assertEquals("reportFail", names(ADEventReport.INSTANCE.payload));
    }

    @Test
    public void agreementFirstFlaggedConfigWins() throws Exception {
        Agreement agreement = new Agreement();
        // -100 means no answer yet until the callback sets the flag.
        AtomicInteger flag = new AtomicInteger(-100);
        meta("vigame_appid", "unlisted");
        // An app id missing from the config leaves the flag at DEFAULT and the policy at the
        // general page.
        agreement.loadConfigFromNet(flag::set);
        waitFor(() -> flag.get() != -100);
        assertEquals(Agreement.DEFAULT, flag.get());
        assertEquals("https://pro.gamesite.example/pro/gamePrivate.html", agreement.getPolicyUrl());

        meta("vigame_appid", "demoapp");
        agreement.loadConfigFromNet(flag::set);
        waitFor(() -> flag.get() == 1);
        assertEquals("https://pro.gamesite.example/pro/demoapp/agreement.html", agreement.getAgreementUrl());
        // Once a flag is set, a later config changes neither the flag nor the policy URL.
        Agreement.applyConfig(agreement, "{\"agreementFlag\":\"2\",\"policyUrl\":\"https://other.example/p\"}");
        assertEquals(1, agreement.getAgreementFlag());
        assertEquals("https://pro.gamesite.example/pro/demoapp/gamePrivate.html", agreement.getPolicyUrl());
    }

    @Test
    public void startStoresOaidAndLaunchesLogin() throws Exception {
        int from = resetPoints();
        meta("vigame_login_activity", "com.example.Login");
        String[] oaid = new String[1];
        // The OAID answered here is the value activityOnCreate is expected to store.
        MdidSdkHelper.InitSdk(RuntimeEnvironment.getApplication(), false, (ok, ids) -> oaid[0] = ids.getOAID());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        VigameLoader.activityOnCreate(activity);
        // Runs the tasks posted to the main looper before their effects are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(oaid[0], Utils.get_oaid());
        assertEquals("com.example.Login", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> StandInServer.received("/v3/eventpostpoint").size() >= from + 3);
        Thread.sleep(300);
        assertTrue(points(from).stream().anyMatch(p -> p.optString("eventId").equals("sdk_launch_activity")));
    }
}
