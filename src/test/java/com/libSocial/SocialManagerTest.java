/*
 * Drives SocialManager and SocialNative with StandInSocialAgent objects, each registered under a
 * platform id, and checks what each call produces. Results sent to native code are observed as the
 * lines starting with "native" that nativeLines captures from System.out. Results for Java callers
 * land in answers through the SocialCallBack. Each test works with its own ids (7, 8, 9, 99), so
 * no test depends on another test's agents.
 */
package com.libSocial;

import static org.junit.Assert.assertEquals;

import com.vigame.social.SocialNative;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import social.StandInSocialAgent;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
    private final SocialManager manager = SocialManager.getInstance();
    private final List<HashMap<String, String>> answers = new ArrayList<>();
    /**
     * Appends every callback result in arrival order, so each test compares the whole sequence at
     * once.
     */
    private final SocialNative.SocialCallBack callBack = answers::add;

    @BeforeClass
    public static void loadHost() {
        // Loads the gamehost native library once, before any test in the class runs.
        System.loadLibrary("gamehost");
    }

    /**
     * Builds a map from alternating key and value arguments; an odd trailing key would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** runs the calls, then the main looper; returns the lines the native stand-in printed */
    private static List<String> nativeLines(Runnable calls) {
        // Sends System.out to a buffer while the calls and the queued main-looper work run. It
        // restores the old stream even if a call throws, and it drops every captured line that
        // does not start with "native".
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            calls.run();
            // Results posted to the main thread are only printed once the looper runs them.
            ShadowLooper.idleMainLooper();
        } finally {
            System.setOut(old);
        }
        List<String> lines = new ArrayList<>();
        for (String line : buf.toString().split("\n")) {
            if (line.startsWith("native")) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Drains the main looper after registering, so any work the registration posted has run before
     * the test calls in.
     */
    private StandInSocialAgent register(StandInSocialAgent agent) {
        manager.registerAgent(agent);
        ShadowLooper.idleMainLooper();
        return agent;
    }

    @Test
    public void eachCallReachesTheAgentAndItsResultReachesNativeCode() {
        StandInSocialAgent agent = register(new StandInSocialAgent(7));
        List<String> lines = nativeLines(() -> {
            manager.login(7);
            manager.login(7, 3);
            manager.updateUserInfo(7, 0);
            manager.updateUserInfo(7, 2);
            manager.share(map("platform", "7", "url", "https://a.example/x"));
            manager.invite(map("platform", "7", "friends", "ann,bob"));
            manager.ask(7, map("friends", "ann"));
            manager.openApplication(7);
        });
        // The agent's openid is u7_ followed by the login type. Both updates report "player u7_3",
        // the most recent login, whatever type is passed. openApplication prints nothing and is
        // checked through agent.opened instead.
        assertEquals(Arrays.asList(
                "nativeOnLoginResult(7, {retCode=1, loginType=0, openid=u7_0})",
                "nativeOnLoginResult(7, {retCode=1, loginType=3, openid=u7_3})",
                "nativeOnUpdateUserInfoFinish(7, {nickname=player u7_3, type=0, retCode=1, openid=u7_3})",
                "nativeOnUpdateUserInfoFinish(7, {nickname=player u7_3, type=2, retCode=1, openid=u7_3})",
                "nativeOnShareResult({retCode=1, url=https://a.example/x})",
                "nativeOnInviteResult({invited=2, retCode=1})",
                "nativeOnAskResult({asked=1, retCode=1})"), lines);
        assertEquals(1, agent.opened);
    }

    @Test
    public void anIdWithNoAgentGivesNoResultOrANullResult() {
        HashMap<String, String> params = map("from", "game");
        List<String> lines = nativeLines(() -> {
            // Id 99 has no agent, and the share without a platform names none. None of the manager
            // calls may print a line; the direct SocialNative calls still answer callBack.
            manager.login(99);
            manager.login(99, 1);
            manager.updateUserInfo(99, 0);
            manager.updateUserInfo(99, 2);
            manager.share(map("platform", "99", "url", "https://a.example/x"));
            manager.share(map("url", "https://a.example/x"));
            manager.invite(map("platform", "99", "friends", "ann"));
            manager.ask(99, map("friends", "ann"));
            manager.openApplication(99);
            SocialNative.login(99, callBack);
            SocialNative.updateUserInfo(99, callBack);
            SocialNative.login(99, params, callBack);
        });
        assertEquals(Arrays.asList(), lines);
        // Both plain logins and updateUserInfo without an agent answer retCode 0 (only two zero
        // results appear), and the login with params echoes the same params map back.
        assertEquals(Arrays.asList(map("retCode", "0"), map("retCode", "0"), params), answers);
    }

    @Test
    public void socialNativeLoginAnswersWithTheRefreshedUserInfoOrTheParams() {
        register(new StandInSocialAgent(8));
        // Agent 9 reports an empty openid after a refresh, which is why its login with params
        // answers params instead of user info.
        register(new StandInSocialAgent(9) {
            @Override
            public void updateUserInfo(SocialResultCallback callback) {
                callback.onResult(new SocialResult(1, map("openid", "")));
            }
        });
        HashMap<String, String> params = map("from", "game");
        SocialNative.login(8, callBack);
        SocialNative.login(8, params, callBack);
        SocialNative.updateUserInfo(8, callBack);
        SocialNative.login(9, params, callBack);
        ShadowLooper.idleMainLooper();
        HashMap<String, String> info = map("openid", "u8_0", "nickname", "player u8_0", "type", "0", "retCode", "1");
        // login(8) answers the login result with loginType 0. login(8, params) and
        // updateUserInfo(8) both answer the refreshed info. login(9, params) falls back to params
        // because the openid is empty.
        assertEquals(Arrays.asList(map("openid", "u8_0", "loginType", "0", "retCode", "1"), info, info, params), answers);
    }
}
