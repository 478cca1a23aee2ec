/*
 * Sends content as a UTF-8 POST body to url when the thread is started, and logs the HTTP status
 * under "DNReport". Any Exception is caught, its stack trace printed, and the connection
 * disconnected in finally.
 */
package unnamed;

import com.selnoVio.VigameLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts one body to a URL on its own thread; the reply is only logged.
 */
public class EventPostThread extends Thread {
    final String url;
    final String content;

    public EventPostThread(String url, String content) {
        this.url = url;
        this.content = content;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Both timeouts are ten seconds, so a stalled server ends the thread with a printed
            // exception instead of blocking it indefinitely.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(content.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the status code is the only use of the reply; its body is never read.
            VigameLog.d("DNReport", "eventPost code = " + conn.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
