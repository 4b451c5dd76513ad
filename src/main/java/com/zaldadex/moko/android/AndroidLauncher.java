package com.zaldadex.moko.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zaldadex.moko.MokoGame;
import com.zaldadex.moko.android.utils.GAManager;
import com.zaldadex.moko.core.DeviceSpecific;

/**
 * Launcher activity: runs the game with the Android device layer.
 */
public class AndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new MokoGame(new AndroidDeviceSpecific(this)), new AndroidApplicationConfiguration());
    }

    /**
     * The shared device layer, with what Android does differently: screen names go to the
     * analytics tracker, and the connection is asked of the ConnectivityManager.
     */
    static class AndroidDeviceSpecific extends DeviceSpecific {

        private final Context context;

        AndroidDeviceSpecific(Context context) {
            this.context = context;
        }

        @Override
        public void reportError(String s) {
            GAManager.getInstance().trackScreen(s);
        }

        @Override
        public boolean isConnected() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            return network != null && network.isConnected();
        }
    }
}
