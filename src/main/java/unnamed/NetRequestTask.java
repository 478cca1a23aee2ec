/*
 * Performs a GET on url when run and passes the UTF-8 body to the callback on the running thread.
 * A non-200 status or any Exception yields an empty string. The callback runs only after the
 * connection has been disconnected, and is skipped when it is null.
 */
package unnamed;

import com.selnoVio.VigameReport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs a URL and answers the callback with the body, or "" on any failure.
 */
public class NetRequestTask implements Runnable {
    final String url;
    final VigameReport.NetResponseCallback callback;

    public NetRequestTask(String url, VigameReport.NetResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Starts empty, so every path that skips the read still reports "" rather than null.
        String body = "";
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                try (InputStream is = conn.getInputStream()) {
                    // Copies the stream in 4096-byte chunks until read signals end of stream with
                    // -1.
                    for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                body = out.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        if (callback != null) callback.onResult(body);
    }
}
