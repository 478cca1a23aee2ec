/*
 * Each Notify call starts a new thread running download. download builds a notification, creating
 * a low-importance channel on API 26 and up, then posts onStart. It streams the response into a
 * file while updating the progress, then posts onFinish or onFailed. The listener is read on the
 * main thread when each posted task runs, so it can be set or changed after Notify.
 */
package com.google.psoffers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.dmservice.Defender;
import com.google.extra.platform.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a Defender's link into the writable path on its own thread, showing the progress in a
 * notification. The listener hears start, finish (with the file's path) and failure on the main thread.
 */
public class ProgressNotify {
    private static final String CHANNEL_ID = "download";
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DownloadListener mListener;

    public ProgressNotify(Context context) {
        mContext = context;
    }

    public void setDownloadListener(DownloadListener listener) {
        mListener = listener;
    }

    public void Notify(final Defender ad) {
        new Thread() {
            @Override
            public void run() {
                download(ad);
            }
        }.start();
    }

    private void download(Defender ad) {
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(mContext);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(ad.message).setOngoing(true);
        // The notification id comes from the link, so two downloads of the same link share one
        // notification.
        int id = ad.linkUrl.hashCode();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onStart();
            }
        });
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ad.linkUrl).openConnection();
            // Any status other than 200 takes the same failure path as any other exception.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            String name = conn.getURL().getPath();
            // Example: a path ending "/files/game.apk" saves as "game.apk". A path ending in "/"
            // leaves an empty name, so "download.apk" is used.
            name = name.substring(name.lastIndexOf('/') + 1);
            final File file = new File(Utils.get_wrt_path(), name.length() > 0 ? name : "download.apk");
            file.getParentFile().mkdirs();
            // total is -1 when the server sends no length; the bar is then indeterminate and
            // percent stays 0.
            long total = conn.getContentLengthLong(), done = 0;
            int shown = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // Example: with total 2,000,000 bytes, percent is 50 after 1,000,000 bytes.
                    // Integer division keeps it at 0 until 20,000 bytes have arrived.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Notifying only when the percent changes limits updates to about 101, instead
                    // of one per 8 KB block.
                    if (percent != shown) {
                        shown = percent;
                        nm.notify(id, builder.setProgress(100, percent, total <= 0).build());
                    }
                }
            }
            // Progress 0,0 removes the bar, and turning off ongoing lets the user dismiss the
            // finished notification.
            nm.notify(id, builder.setContentText("下载完成").setProgress(0, 0, false).setOngoing(false).build());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onFinish(file.getPath());
                }
            });
        } catch (final Exception e) {
            // The progress notification is removed; the listener gets the exception's message,
            // which may be null.
            nm.cancel(id);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onFailed(e.getMessage());
                }
            });
        }
    }
}
