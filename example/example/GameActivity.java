/*
 * Starts the SDK in onCreate and registers a social agent. It then adds a status callback to
 * ADManagerNative before giving ADManager an ad source and two ad requests, a banner and a video.
 * The callback opens each ad as soon as it reports load success and marks the video closed when it
 * closes; the login reply marks the login done. GameExample polls videoClosed and loggedIn to know
 * when to stop.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.libSocial.SocialManager;
import com.norneVio.ADManager;
import com.norneVio.ADManagerNative;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.selnoVio.VigameLoader;

import java.util.HashMap;

import social.StandInSocialAgent;

/**
 * The game's part, and no more: starts the SDK, gives ADManager the 4399 ad source, loads and opens
 * a banner and a reward video, logs in, and prints each status, result and reply that comes back.
 */
public class GameActivity extends Activity {
    /**
     * The same id registers the agent and is passed to login, so both calls reach that one agent.
     */
    static final int AGENT_ID = 1;

    static {
        // the game engine's native side (here the JNI stand-in)
        System.loadLibrary("gamehost");
    }

    /**
     * Written from the ad and login callbacks and polled by GameExample's loop until both are
     * true.
     */
    boolean videoClosed;
    boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        VigameLoader.activityOnCreate(this);
        SocialManager.getInstance().registerAgent(new StandInSocialAgent(AGENT_ID));

        // Added before any loadAD call so that the first status change of either ad already
        // reaches this callback.
        ADManagerNative.getStatusCallbacks().add(new ADManager.AdParamCallback() {
            @Override
            public void onStatusChanged(ADParam param, int status) {
                System.out.println("game: " + param.getType() + " status " + status);
                if (status == ADParam.ADItemStaus_LoadSuccess) {
                    ADManager.getInstance().openAD(param);
                } else if (status == ADParam.ADItemStaus_Closed && "video".equals(param.getType())) {
                    videoClosed = true;
                }
            }

            @Override
            public void onOpenResult(ADParam param, int result) {
                System.out.println("game: " + param.getType() + " open result " + result);
            }

            @Override
            public void onClicked(ADParam param) {
                System.out.println("game: " + param.getType() + " clicked");
            }

            @Override
            public void onRequestAddGameCoin(ADParam param, int amount, int result, String info) {
                System.out.println("game: " + param.getType() + " add game coin " + amount);
            }
        });

        // The 4399 source is loaded before the two loadAD calls that name the same platform.
        ADManager.getInstance().loadAdSource(new ADSourceParam(values("platform", "4399", "appid", "demoapp")));
        ADManager.getInstance().loadAD(new ADParam(values("id", "1", "type", "banner", "code", "103", "platform", "4399")));
        ADManager.getInstance().loadAD(new ADParam(values("id", "2", "type", "video", "code", "505", "platform", "4399")));

        SocialManager.getInstance().login(AGENT_ID, result -> {
            HashMap<String, String> values = new HashMap<>();
            result.getHashMap(values);
            System.out.println("game: login result " + values);
            loggedIn = true;
        });
    }

    @Override
    public void onBackPressed() {
        // ADManager gets the back press first; the activity handles it only when ADManager returns
        // false.
        if (!ADManager.getInstance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        ADManager.getInstance().onDestroy();
        super.onDestroy();
    }

    /**
     * Turns alternating keys and values into a map, e.g. values("id", "1", "type", "banner") gives
     * {id=1, type=banner}. A repeated key keeps its last value, and an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static HashMap<String, String> values(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
