package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Runs the example under Robolectric, the host here: starts the server stand-in, opens the game's
 * activity and lets the main looper run until the video has closed and the login has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() throws Exception {
        StandInServer.start();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        long end = System.currentTimeMillis() + 30_000;
        while (!(game.videoClosed && game.loggedIn) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // let the last reports reach the server stand-in
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("example: video closed " + game.videoClosed + ", logged in " + game.loggedIn
                + ", event batches received by the server stand-in " + StandInServer.received("/v4/pushads").size());
    }
}
