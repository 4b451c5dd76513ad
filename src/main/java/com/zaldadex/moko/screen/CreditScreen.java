/*
 * Shows the credits text file in a scrolling, wrapped label on the root table and renders the
 * stage over the shared background each frame. Showing it signs the player out through the device
 * layer; hiding it disposes the screen's resources and then asks the device layer to show
 * achievements.
 */
package com.zaldadex.moko.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zaldadex.moko.MokoGame;

public class CreditScreen extends AbstractScreen {

	

	public CreditScreen(MokoGame g) {
		super(g);
	}

	@Override
	public void show() {
		super.show();

		String text = Gdx.files.internal("credits_text_license_part.txt").readString();
		Label label = new Label(text, new LabelStyle(getFont(), Color.WHITE));
		ScrollPane scroll = new ScrollPane(label);

		Table root = getRootTable();
		root.row();
		root.pad(20);
		root.top().left();
		// 1240 is the 1280 world width minus the 20-unit padding on each side; the wrapping
		// switched on below breaks lines at this cell width when the table lays out.
		root.add(scroll).expandX().top().width(1240f);
		root.row();

		label.setWrap(true);

		game.getDeviceSpecific().signOut();
	}

	public void pause() {
	}

	public void resume() {
	}

	public void render(float delta) {
		super.render(delta);

		renderStage(delta);
	}

	protected ScreenType getScreenType() {
		return ScreenType.CreditScreen;
	}

	@Override
	public void hide() {
		super.hide();
		game.getDeviceSpecific().showAchievements();
	}

	
}
