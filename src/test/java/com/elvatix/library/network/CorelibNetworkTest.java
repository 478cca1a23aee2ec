/*
 * Tests NetworkClient, ImageLoader and NetworkImageView under Robolectric against an in-process
 * HTTP server that is started once for the whole class. The server records each request in the
 * shared hits list as "path etag", and later tests count those entries to prove caching and
 * request merging. Because the list and the server outlive each test, the image tests use distinct
 * paths (/img1, /img2). Each test starts asynchronous requests, then polls with await, which pumps
 * the paused main looper so main-thread deliveries actually run, and only then asserts on what the
 * listeners collected.
 */
package com.elvatix.library.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.elvatix.library.network.volley.RequestQueue;
import com.elvatix.library.network.volley.VolleyError;
import com.elvatix.library.network.volley.toolbox.ImageLoader;
import com.elvatix.library.network.volley.toolbox.NetworkImageView;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CorelibNetworkTest {
    /**
     * The server's handler thread writes to this list while test threads read it, hence a
     * copy-on-write list; an entry ends in "null" when no If-None-Match header was sent.
     */
    private static final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * Scheme, host and chosen port of the server, set once in startServer; tests append paths to
     * it.
     */
    private static String base;

    /** 本测试自己的服务：/etag 支持 304，/fail 回 500，/img 回 8x6 PNG，其余回 "hello "+query */
    @BeforeClass
    public static void startServer() throws Exception {
        // Only the size of the image matters: its decoded width 8 and height 6 are checked later.
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // The host name is resolved here, so it must resolve in the test environment; port 0 lets
        // the system choose a free port, which is read back when base is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("config.adunion.example"), 0), 0);
        server.createContext("/", ex -> {
            // etag is null when the client sent no If-None-Match header.
            String path = ex.getRequestURI().getPath(), etag = ex.getRequestHeaders().getFirst("If-None-Match");
            hits.add(path + " " + etag);
            // getQuery returns null when there is no query, so a bare path answers "hello null",
            // the body the stale-cache test expects.
            byte[] body = ("hello " + ex.getRequestURI().getQuery()).getBytes();
            int status = 200;
            if (path.equals("/fail")) {
                status = 500;
            } else if (path.startsWith("/img")) {
                body = png.toByteArray();
            } else if (path.equals("/etag")) {
                ex.getResponseHeaders().add("ETag", "\"v1\"");
                // max-age=0 makes the response stale at once, and stale-while-revalidate=60 still
                // allows it to be served; together they make the second /etag request get the
                // cached body and then revalidate.
                ex.getResponseHeaders().add("Cache-Control", "max-age=0, stale-while-revalidate=60");
                // Only a request carrying the matching validator gets 304; the first request,
                // which has no header, gets 200.
                status = "\"v1\"".equals(etag) ? 304 : 200;
            }
            // For the JDK HttpServer a length of -1 means no body, which a 304 needs; otherwise
            // the exact body length is declared.
            ex.sendResponseHeaders(status, status == 304 ? -1 : body.length);
            if (status != 304) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://config.adunion.example:" + server.getAddress().getPort();
    }

    /**
     * Polls for up to 10 seconds. Each round advances the main looper by 50 ms so posted
     * deliveries run, then sleeps so network threads can progress. On timeout it returns without
     * failing and leaves the caller's asserts to report it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Prefixes each result with "main:" or "bg:" depending on the looper it ran on, so the asserts
     * also check that delivery happened on the main thread.
     */
    static class Recorder extends ResponseListener<String> {
        final List<String> got = new ArrayList<>();

        @Override
        public void onSuccess(String s) {
            got.add((Looper.myLooper() == Looper.getMainLooper() ? "main:" : "bg:") + s);
        }

        @Override
        public void onError(VolleyError e) {
            got.add((Looper.myLooper() == Looper.getMainLooper() ? "main:" : "bg:") + "error " + e.getMessage());
        }
    }

    @Test
    public void getAnswersOnMainThreadAndErrorsReachOnError() throws Exception {
        Recorder ok = new Recorder(), fail = new Recorder();
        NetworkClient.getInstance().get(base + "/a?x=1", ok);
        NetworkClient.getInstance().get(base + "/fail", fail);
        // Both callbacks must arrive before asserting; a 500 reaches onError with the message
        // "HTTP 500".
        await(() -> ok.got.size() + fail.got.size() == 2);
        assertEquals(List.of("main:hello x=1"), ok.got);
        assertEquals(List.of("main:error HTTP 500"), fail.got);
    }

    @Test
    public void httpsToStandInPassesAndHostMismatchFails() throws Exception {
        // The host-name request is expected to succeed with a JSON body containing "10000". The
        // same path requested by IP address must fail, because the host in the URL no longer
        // matches the server's name.
        StandInServer.start();
        Recorder ok = new Recorder(), wrongHost = new Recorder();
        String path = "/service/sdk/config/home?app_id=demoapp&pkg=p&ver=1";
        NetworkClient.getInstance().get("https://config.adunion.example" + path, ok);
        String ip = InetAddress.getByName("config.adunion.example").getHostAddress();
        NetworkClient.getInstance().get("https://" + ip + path, wrongHost);
        await(() -> ok.got.size() + wrongHost.got.size() == 2);
        assertTrue(ok.got.toString(), ok.got.get(0).startsWith("main:{") && ok.got.get(0).contains("10000"));
        assertTrue(wrongHost.got.toString(), wrongHost.got.get(0).startsWith("main:error"));
    }

    /** 缓存需刷新：先投递缓存，再带 If-None-Match 走网络，304 不再投递 */
    @Test
    public void staleCacheIsDeliveredThenRevalidated() throws Exception {
        Recorder first = new Recorder(), second = new Recorder();
        // There is no cache entry yet, so the first request gets a full 200 from the network.
        NetworkClient.getInstance().get(base + "/etag", first);
        await(() -> first.got.size() == 1);
        // The second request finds a stale entry. It is delivered from the cache, then sent to the
        // network with If-None-Match "v1"; seeing that entry in hits proves the revalidation took
        // place.
        NetworkClient.getInstance().get(base + "/etag", second);
        await(() -> hits.contains("/etag \"v1\""));
        // Gives the 304 time to be handled, then drains the main looper so any extra delivery
        // would appear; second must hold only the cached body.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("main:hello null"), second.got);
        // Exactly two /etag hits are expected: the first fetch and the revalidation.
        assertEquals(2, hits.stream().filter(h -> h.startsWith("/etag")).count());
    }

    /**
     * An in-memory ImageLoader.ImageCache backed by a HashMap; each test builds a new one, so
     * bitmaps never carry over between tests.
     */
    static class Cache implements ImageLoader.ImageCache {
        final Map<String, Bitmap> map = new HashMap<>();

        public Bitmap getBitmap(String key) {
            return map.get(key);
        }

        public void putBitmap(String key, Bitmap bitmap) {
            map.put(key, bitmap);
        }
    }

    @Test
    public void imageLoaderFetchesOnceForAllWaiters() throws Exception {
        RequestQueue queue = new RequestQueue();
        queue.start();
        ImageLoader loader = new ImageLoader(queue, new Cache());
        List<Bitmap> delivered = new ArrayList<>();
        // All three identical requests are issued before any of them completes. Callbacks flagged
        // immediate are ignored, so only deliveries that follow the fetch are counted.
        for (int i = 0; i < 3; i++) {
            loader.get(base + "/img1", new ImageLoader.ImageListener() {
                public void onResponse(ImageLoader.ImageContainer c, boolean immediate) {
                    if (!immediate) delivered.add(c.getBitmap());
                }

                public void onErrorResponse(VolleyError error) {
                    fail();
                }
            }, 0, 0);
        }
        await(() -> delivered.size() == 3);
        assertEquals(3, delivered.size());
        assertEquals(8, delivered.get(0).getWidth());
        // The first and third waiters get the same Bitmap instance, and there is a single /img1
        // hit, which shows the three requests were served by one fetch.
        assertSame(delivered.get(0), delivered.get(2));
        assertEquals(1, hits.stream().filter(h -> h.startsWith("/img1")).count());
    }

    @Test
    public void networkImageViewShowsDefaultThenImageOrErrorImage() throws Exception {
        RequestQueue queue = new RequestQueue();
        queue.start();
        ImageLoader loader = new ImageLoader(queue, new Cache());
        NetworkImageView good = view(), bad = view();
        good.setImageUrl(base + "/img2", loader);
        // Before the load finishes the view shows the default resource; shadowOf reports which
        // resource id the drawable was created from.
        assertEquals(android.R.drawable.ic_menu_gallery, shadowOf(good.getDrawable()).getCreatedFromResId());
        bad.setImageUrl(base + "/fail", loader);
        // Waits until the good view holds a decoded bitmap and the failing one shows the error
        // resource.
        await(() -> good.getDrawable() instanceof BitmapDrawable
                && shadowOf(bad.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_delete);
        // A height of 6 matches the server's 8x6 PNG.
        assertEquals(6, ((BitmapDrawable) good.getDrawable()).getBitmap().getHeight());
        assertEquals(android.R.drawable.ic_delete, shadowOf(bad.getDrawable()).getCreatedFromResId());
    }

    /**
     * Gives the unattached view WRAP_CONTENT layout params in both directions, plus the default
     * and error resources that the test checks for.
     */
    private static NetworkImageView view() {
        NetworkImageView view = new NetworkImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setDefaultImageResId(android.R.drawable.ic_menu_gallery);
        view.setErrorImageResId(android.R.drawable.ic_delete);
        return view;
    }
}
