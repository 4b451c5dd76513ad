/*
 * Main menu: when shown, it starts the menu music and builds a three-column table. The title and
 * the Play button each span all three columns, the settings, achievements and leaderboard icons
 * share one row, and Exit sits below. Play and settings open new screens, the icons pass through
 * to the device layer, and Exit quits the application.
 */
package com.zaldadex.moko.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zaldadex.moko.MokoGame;
import com.zaldadex.moko.resources.Assets;
import com.zaldadex.moko.resources.MusicFile;

/**
 * Main menu: play, options, achievements, leaderboard and exit.
 */
public class MenuScreen extends AbstractScreen {

	public MenuScreen(MokoGame g) {
		super(g);
	}

	@Override
	public void show() {
		super.show();
		// Called on every show, so coming back from another screen asks for the menu music again.
		game.getMusicManager().playMusic(MusicFile.SUNSHINE);

		Table root = getRootTable();
		// colspan(3) lets the title and the wide buttons span the row of three icon buttons below.
		root.add(new Label(localize("title"), getSkin())).colspan(3).padBottom(40f).row();
		root.add(onChange(new TextButton(localize("play"), getButtonSkin()),
				() -> game.setScreen(new GameScreen(game)))).colspan(3).width(300f).height(80f).padBottom(30f).row();

		root.add(onChange(imageButton(Assets.settingsButtonRegion),
				() -> game.setScreen(new OptionsScreen(game)))).pad(10f);
		root.add(onChange(imageButton(Assets.trophyButtonRegion),
				() -> game.getDeviceSpecific().showAchievements())).pad(10f);
		root.add(onChange(imageButton(Assets.highScoreButtonRegion),
				() -> game.getDeviceSpecific().showLeaderboard())).pad(10f).row();

		root.add(onChange(new TextButton(localize("exit"), getButtonSkin()),
				() -> Gdx.app.exit())).colspan(3).width(300f).height(80f).padTop(30f);
	}

	private ImageButton imageButton(TextureRegion region) {
		return new ImageButton(new TextureRegionDrawable(region));
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		renderStage(delta);
	}

	@Override
	protected ScreenType getScreenType() {
		return ScreenType.MenuScreen;
	}
}
