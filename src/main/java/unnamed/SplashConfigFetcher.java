/*
 * Fetches a splash configuration by POST from the given URL on the calling thread. On HTTP 200 it
 * stores the whole body in the vigame_adCfg2 preferences under "config" and reports an event.
 * Other status codes and I/O failures leave the stored config as it was, and an opened connection
 * is disconnected in every case.
 */
package unnamed;

import android.content.Context;

import com.selnoVio.VigameLog;
import com.selnoVio.VigameReport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class SplashConfigFetcher implements Runnable {

    final String url;
    final Context context;

    public SplashConfigFetcher(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            // Connect timeout is 5 s and read timeout is 3 s; a timeout is thrown as an
            // IOException and caught below.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(3000);
            connection.setRequestMethod("POST");
            // getResponseCode sends the request; any status other than 200 skips reading and
            // storing.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                StringBuilder stringBuilder = new StringBuilder();
                // The body is decoded as UTF-8.
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                String s = "";
                // readLine strips line terminators, so a multi-line body is stored joined with no
                // newlines.
                while ((s = bufferReader.readLine()) != null) {
                    stringBuilder.append(s);
                }
                bufferReader.close();
                s = stringBuilder.toString();
                VigameLog.i("SplashManager", "getNetSplashConfig  s_body = " + s);
                // Overwrites the previous "config" entry.
                context.getSharedPreferences("vigame_adCfg2", Context.MODE_PRIVATE).edit().putString("config", s).apply();
                // The event is reported only after the body has been written to preferences.
                VigameReport.reportEvent("sdk_splash_cfg_resp_new");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // connection stays null only when the URL or openConnection failed, so there is
            // nothing to disconnect then.
            if (connection != null)
                connection.disconnect();
        }
    }
}
