/*
 * Keeps one lazily created instance that owns a Google Analytics tracker configured from an XML
 * resource. init must run once, as the application class does, before trackScreen is called,
 * because until then the tracker is null. trackScreen sets the screen name and sends an app-view
 * hit.
 */
package com.zaldadex.moko.android.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zaldadex.moko.android.R;

public class GAManager {

    private static GAManager instance;
    private Tracker tracker;

    public static GAManager getInstance() {
        if (instance == null) {
            instance = new GAManager();

        }
        return instance;
    }

    public void init(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(R.xml.moko_analytics);
    }

    private GAManager() {

    }

    public void trackScreen(String name) {
        this.tracker.setScreenName(name);
        this.tracker.send(new HitBuilders.AppViewBuilder().build());
    }
}
