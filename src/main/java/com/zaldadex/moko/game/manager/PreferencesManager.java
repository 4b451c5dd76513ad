/*
 * Reads and writes the sound and music on/off flags in the libGDX preferences store
 * "mypreferences". Both flags default to true when never saved.
 */
package com.zaldadex.moko.game.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferencesManager {

	private Preferences preferences;

	/**
	 * The store is opened lazily on first use.
	 */
	protected Preferences getPreferences() {
		if(preferences==null) {
			preferences = Gdx.app.getPreferences("mypreferences");
		}
		return preferences;
	}

	public boolean isSoundEnabled() {
		return getPreferences().getBoolean("sound.enabled", true);
	}
	
	public void setSoundEnabled(boolean pSoundEnabled) {
		getPreferences().putBoolean("sound.enabled", pSoundEnabled);
		// The value is flushed right away so it survives a restart.
		getPreferences().flush();
	}

	public boolean isMusicEnabled() {
		return getPreferences().getBoolean("music.enabled", true);
	}

	public void setMusicEnabled(boolean pMusicEnabled) {
		getPreferences().putBoolean("music.enabled", pMusicEnabled);
		getPreferences().flush();
	}

}
