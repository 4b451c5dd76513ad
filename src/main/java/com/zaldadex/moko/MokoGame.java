/*
 * Starts the game and owns everything that outlives a single screen. It takes the platform's
 * device layer from its launcher. On create it loads the assets, builds the world from that layer,
 * applies the saved sound and music switches, and opens the menu. Each frame clears to the sky
 * colour before the current screen draws. Screens reach the world, the managers and the device
 * layer through the getters.
 */
package com.zaldadex.moko;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.zaldadex.moko.core.IDeviceSpecific;
import com.zaldadex.moko.game.GameWorld;
import com.zaldadex.moko.game.manager.MusicManager;
import com.zaldadex.moko.game.manager.PreferencesManager;
import com.zaldadex.moko.game.manager.SoundManager;
import com.zaldadex.moko.resources.Assets;
import com.zaldadex.moko.screen.MenuScreen;

/**
 * The game: loads the assets, builds the world from the device's data, owns the sound, music and
 * preferences managers, and opens the menu.
 */
public class MokoGame extends Game {

    /**
     * Given by the launcher: the desktop passes a plain DeviceSpecific, and Android passes its own
     * subclass.
     */
    private final IDeviceSpecific deviceSpecific;
    private GameWorld gameWorld;
    private SoundManager soundManager;
    private MusicManager musicManager;
    private PreferencesManager preferencesManager;

    public MokoGame(IDeviceSpecific deviceSpecific) {
        this.deviceSpecific = deviceSpecific;
    }

    @Override
    public void create() {
        // Assets load first because the menu opened at the end of create draws their regions at
        // once.
        Assets.load();
        gameWorld = new GameWorld(deviceSpecific);
        soundManager = new SoundManager();
        musicManager = new MusicManager();
        preferencesManager = new PreferencesManager();
        // The saved switches are applied before setScreen, because MenuScreen.show starts the
        // music straight away.
        soundManager.setEnabled(preferencesManager.isSoundEnabled());
        musicManager.setEnabled(preferencesManager.isMusicEnabled());
        setScreen(new MenuScreen(this));
    }

    @Override
    public void render() {
        // The screens draw over the sky colour; the parallax layers scroll across it.
        Gdx.gl.glClearColor(0.18f, 0.36f, 0.56f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // libGDX's Game.render draws the current screen on top of the cleared sky.
        super.render();
    }

    @Override
    public void dispose() {
        // Game.dispose calls hide on the current screen first, so a GameScreen still resets its
        // machine while the sound and music managers are alive.
        super.dispose();
        soundManager.dispose();
        musicManager.dispose();
        Assets.disposeTextures();
    }

    public IDeviceSpecific getDeviceSpecific() {
        return deviceSpecific;
    }

    public GameWorld getGameWorld() {
        return gameWorld;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    public PreferencesManager getPreferencesManager() {
        return preferencesManager;
    }
}
