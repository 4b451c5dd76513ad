/*
 * Shows two toggle buttons for sound and music and a button to the credits. Each toggle starts
 * from the saved preference. A change writes the new state to the PreferencesManager and applies
 * it to the live sound or music manager in the same step, so the setting holds now and after a
 * restart.
 */
package com.zaldadex.moko.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zaldadex.moko.MokoGame;
import com.zaldadex.moko.game.manager.MusicManager;
import com.zaldadex.moko.game.manager.PreferencesManager;
import com.zaldadex.moko.resources.MusicFile;

/**
 * Sound and music switches, kept by the PreferencesManager, and the way to the credits.
 */
public class OptionsScreen extends AbstractScreen {

	public OptionsScreen(MokoGame g) {
		super(g);
	}

	@Override
	public void show() {
		super.show();
		final PreferencesManager preferences = game.getPreferencesManager();
		final MusicManager musicManager = game.getMusicManager();

		final TextButton sound = new TextButton(localize("sound"), getButtonSkin(), "toggle");
		// The checked state is set before the listener is attached at the next line, so this first
		// setChecked does not write the preference back or touch the managers.
		sound.setChecked(preferences.isSoundEnabled());
		onChange(sound, () -> {
			preferences.setSoundEnabled(sound.isChecked());
			getSoundManager().setEnabled(sound.isChecked());
		});

		final TextButton music = new TextButton(localize("music"), getButtonSkin(), "toggle");
		music.setChecked(preferences.isMusicEnabled());
		onChange(music, () -> {
			preferences.setMusicEnabled(music.isChecked());
			musicManager.setEnabled(music.isChecked());
			// After each music switch the menu track is asked for again, so turning music back on
			// plays it without leaving the screen.
			musicManager.playMusic(MusicFile.SUNSHINE);
		});

		Table root = getRootTable();
		// These defaults give all three buttons the same 300×80 size and padding.
		root.defaults().width(300f).height(80f).pad(15f);
		root.add(sound).row();
		root.add(music).row();
		root.add(onChange(new TextButton(localize("credits"), getButtonSkin()),
				() -> game.setScreen(new CreditScreen(game))));
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		renderStage(delta);
	}

	@Override
	protected ScreenType getScreenType() {
		return ScreenType.OptionScreen;
	}
}
