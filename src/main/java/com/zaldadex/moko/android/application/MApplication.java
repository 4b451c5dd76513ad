/*
 * Initialises the shared analytics singleton as the app process starts, before any screen tracks.
 */
package com.zaldadex.moko.android.application;

import android.app.Application;

import com.zaldadex.moko.android.utils.GAManager;

public class MApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GAManager.getInstance().init(this);
    }

}
