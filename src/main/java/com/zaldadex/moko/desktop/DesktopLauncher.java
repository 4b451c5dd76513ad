/*
 * Desktop entry point: opens a 1280×720 LWJGL3 window titled "Moko" and runs the game with the
 * shared DeviceSpecific, which stores its data in the desktop preferences.
 */
package com.zaldadex.moko.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zaldadex.moko.MokoGame;
import com.zaldadex.moko.core.DeviceSpecific;

/**
 * Desktop start: a 1280x720 window running the game.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Moko");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new MokoGame(new DeviceSpecific()), config);
    }
}
