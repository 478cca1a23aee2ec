// Stand-in for Mintegral's OMID part (com.iab.omid.library.mintegral): walks the tracked ad views and tells each session whose view is on screen.
package com.iab.omid.library.mintegral.walking;

import android.os.Handler;
import android.os.Looper;

import com.iab.omid.library.mintegral.publisher.b;

import java.util.ArrayList;
import java.util.List;

import unnamed.TreeWalkerTask;

public class TreeWalker {
    private static final TreeWalker INSTANCE = new TreeWalker();
    private final List<b> sessions = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TreeWalkerTask task = new TreeWalkerTask();

    public static TreeWalker getInstance() {
        return INSTANCE;
    }

    public void add(b session) {
        sessions.add(session);
        walkSoon();
    }

    public void remove(b session) {
        sessions.remove(session);
    }

    /** A tracked view may have come on screen: walk on the main looper. */
    public void walkSoon() {
        handler.removeCallbacks(task);
        handler.post(task);
    }

    public static void b(TreeWalker walker) {
        for (b session : new ArrayList<>(walker.sessions)) {
            if (session.getAdView().isShown()) {
                session.onSeen();
            }
        }
    }
}
