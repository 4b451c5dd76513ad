/*
 * Shows the finished run's score as two numbers counting at 100 per second, a countdown from the
 * score down and a tally up from zero. They are drawn straight with the sprite batch over the
 * scrolling background, not through the stage. The score goes to the scoreboard once, when the
 * screen is built. A tap while counting skips to the end values; a tap after counting ends opens
 * PurchaseScreen.
 */
package com.zaldadex.moko.screen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureAdapter;
import com.zaldadex.moko.MokoGame;

public class GameOverScreen extends AbstractScreen {

	float elapsedTime;
	private long displayedScore;
	boolean scoreCounted = false;
	private long finalScore;
	private long countdown;
	private BitmapFont scoreFont;

	public GameOverScreen(MokoGame g, long score) {
		super(g);
		finalScore = score;
		countdown = score;

		g.getGameWorld().getScoreBoard().submitScore(score);

		// Reuses the screen's lazily created font, so it is disposed along with the screen.
		scoreFont = getFont();

		addInputProcessor(new GestureDetector(new GestureAdapter() {
			@Override
			public boolean tap(float x, float y, int count, int button) {
				if (scoreCounted) {
					game.setScreen(new PurchaseScreen(game));
				} else {
					// From false this always sets true, so the next update jumps both numbers to
					// their end values.
					scoreCounted = !scoreCounted;
				}

				return super.tap(x, y, count, button);
			}

		}));

	}

	@Override
	protected ScreenType getScreenType() {
		return ScreenType.GameOverScreen;
	}

	public void pause() {

	}

	public void resume() {

	}

	public void render(float delta) {
		super.render(delta);

		scrollBackground(delta);

		updateScore(delta);
		drawScores(getBatch());

	}

	private void drawScores(SpriteBatch spriteBatch) {
		spriteBatch.begin();
		scoreFont.draw(spriteBatch, String.valueOf(countdown), 640f, scoreFont.getLineHeight() + 360f);
		scoreFont.draw(spriteBatch, String.valueOf(displayedScore), 640f, 360f);
		spriteBatch.end();
	}

	private void updateScore(float deltaSeconds) {
		elapsedTime += deltaSeconds;
		if (!scoreCounted) {

			// Counts 100 per second: the step is what elapsedTime * 100 gained this frame, so
			// fractions carry over to later frames at any frame rate.
			int step = (int) (elapsedTime * 100) - (int) ((elapsedTime - deltaSeconds) * 100);
			// E.g. elapsedTime 0.031 after a 0.016 s frame gives (int) 3.1 - (int) 1.5 = 2; both
			// numbers move by the same step, so they sum to finalScore while counting.
			countdown -= step;
			// The check comes before adding, so counting ends on the frame after displayedScore
			// first reaches finalScore, and that frame clamps any overshoot.
			if (displayedScore >= finalScore) {
				displayedScore = finalScore;
				scoreCounted = true;
			} else {
				displayedScore += step;
			}
		} else {
			countdown = 0;
			displayedScore = finalScore;
		}
	}

}
