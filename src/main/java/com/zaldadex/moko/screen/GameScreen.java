/*
 * Runs one round. The constructor centres a moko machine on the stage and lays out the score,
 * level and lives labels, the bomb and hammer squares and the countdown. When the countdown
 * reports it has finished, the round starts: taps reach the machine and it updates each frame.
 * Bombs and hammers are spent from the world's inventory and passed to the machine. When the
 * machine reports game over, the round checks the achievement rules, pays coins, saves, and hands
 * the score to the game-over screen.
 */
package com.zaldadex.moko.screen;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldadex.moko.MokoGame;
import com.zaldadex.moko.game.GameWorld;
import com.zaldadex.moko.game.Modifier;
import com.zaldadex.moko.game.ModifierType;
import com.zaldadex.moko.game.MokoMachine;
import com.zaldadex.moko.graphics.ModifierSquare;
import com.zaldadex.moko.graphics.TimerLabel;
import com.zaldadex.moko.resources.Assets;
import com.zaldadex.moko.rules.RulesChecker;

/**
 * A round: a countdown, then the moko machine with its score, lives and level, and the bomb and
 * hammer buttons. At zero lives the game-over screen follows.
 */
public class GameScreen extends AbstractScreen implements TimerLabel.OnTimerListener {

	private static final int LIVES = 3;
	private static final int ROWS = 3;
	private static final int COLUMNS = 4;
	private static final float CASE_SIZE = 128f;
	private static final int DIFFICULTY = 1;
	private static final int COUNTDOWN_SECONDS = 3;
	private static final float HAMMER_SECONDS = 10f;
	private static final float BOMB_SECONDS = 1f;

	/**
	 * The machine is built with 3 lives, a 3×4 grid and 128-pixel cases.
	 */
	private final MokoMachine machine;
	private final TimerLabel timerLabel;
	private final Label scoreLabel;
	private final Label livesLabel;
	private final Label levelLabel;
	private final ModifierSquare bombSquare;
	private final ModifierSquare hammerSquare;
	/**
	 * False during the countdown and after the round ends. It gates taps, machine updates and
	 * modifier use.
	 */
	private boolean running;

	public GameScreen(MokoGame g) {
		super(g);
		machine = new MokoMachine(game, this, LIVES, ROWS, COLUMNS, 1, 1, new Vector2(CASE_SIZE, CASE_SIZE));
		machine.setDifficulty(DIFFICULTY);
		// Centring: if the stage is 1280 wide and the machine 512, the offset is (1280 − 512) / 2
		// = 384.
		machine.setOffsetX((int) ((stage.getWidth() - machine.getWidth()) / 2));
		machine.setOffsetY((int) ((stage.getHeight() - machine.getHeight()) / 2));
		// The offsets are read when the cases are built, so they are built again here.
		machine.createCases();

		timerLabel = new TimerLabel(getSkin(), this);
		scoreLabel = new Label("", getSkin());
		livesLabel = new Label("", getSkin());
		levelLabel = new Label("", getSkin());
		bombSquare = modifierSquare(new Modifier(ModifierType.Bomb, BOMB_SECONDS));
		hammerSquare = modifierSquare(new Modifier(ModifierType.Hammer, HAMMER_SECONDS));

		Table root = getRootTable();
		root.top().pad(20f);
		root.add(scoreLabel).expandX().left();
		root.add(levelLabel).expandX();
		root.add(livesLabel).expandX().right();
		root.row();
		root.add(bombSquare).expandY().left();
		root.add(timerLabel);
		root.add(hammerSquare).expandY().right();

		addInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				// While not running the && stops early, so machine.touchDown is never called
				// during the countdown or after game over.
				return running && machine.touchDown(x, y, pointer, button);
			}
		});
	}

	private ModifierSquare modifierSquare(Modifier modifier) {
		TextureRegion region = modifier.type == ModifierType.Bomb ? Assets.bombRegion : Assets.hammerRegion;
		final ModifierSquare square = new ModifierSquare(region, getFont(), modifier);
		square.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				useModifier(square);
			}
		});
		return square;
	}

	/**
	 * Spends one bomb or hammer of the inventory and hands its modifier to the machine; with none
	 * left nothing happens.
	 */
	private void useModifier(ModifierSquare square) {
		GameWorld world = game.getGameWorld();
		boolean bomb = square.getModifier().type == ModifierType.Bomb;
		// A square clicked during the countdown, or with a stock of zero or less, does nothing and
		// spends nothing.
		if (!running || (bomb ? world.getBombs() : world.getHammers()) <= 0) {
			return;
		}
		// The item is taken from the inventory before the machine gets the modifier, so each
		// activation spends exactly one.
		if (bomb) {
			world.consumeBomb();
		} else {
			world.consumeHammer();
		}
		machine.activateModifier(square.getModifier());
		square.start();
	}

	@Override
	public void show() {
		super.show();
		// The countdown starts each time the screen is shown; this screen is the timer's listener
		// and gets onFinished when it ends.
		timerLabel.start(COUNTDOWN_SECONDS);
	}

	@Override
	public void onFinished() {
		timerLabel.stop();
		// The session statistic is reset before running turns on, so only taps from this round
		// count towards it.
		game.getGameWorld().getStatistic().resetSession();
		running = true;
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		scrollBackground(delta);
		if (running) {
			// During the countdown the machine is drawn but not updated, so it stays still.
			machine.update(delta);
		}
		machine.render();
		// Game over is checked after the machine is drawn. The early return skips the labels and
		// stage for this frame, since endRound has already switched screens.
		if (machine.isGameOver()) {
			endRound();
			return;
		}

		GameWorld world = game.getGameWorld();
		scoreLabel.setText(localize("score") + " " + machine.getScore());
		livesLabel.setText(localize("lives") + " " + machine.getLives());
		levelLabel.setText(localize("level") + " " + machine.getLevel());
		bombSquare.setText(String.valueOf(world.getBombs()));
		hammerSquare.setText(String.valueOf(world.getHammers()));
		stage.act(delta);
		stage.draw();
	}

	private void endRound() {
		running = false;
		GameWorld world = game.getGameWorld();
		new RulesChecker(game).checkRules(world.getStatistic());
		// Coins earned are the score times the luck multiplier; for example a score of 120 with a
		// multiplier of 2 adds 240 coins.
		world.getInventory().addCoins(machine.getScore() * world.getLuckMultiplier());
		// The state is saved before the screen changes. setScreen then calls hide on this screen,
		// which resets the machine and disposes the squares.
		world.saveState();
		game.setScreen(new GameOverScreen(game, machine.getScore()));
	}

	@Override
	public void pause() {
		getSoundManager().pauseAll();
	}

	@Override
	public void resume() {
		getSoundManager().resumeAll();
	}

	@Override
	public void hide() {
		// Clears the floating scores and stops the hammer's warning, at the end of a round as when
		// leaving it.
		machine.reset();
		bombSquare.dispose();
		hammerSquare.dispose();
		super.hide();
	}

	@Override
	protected ScreenType getScreenType() {
		return ScreenType.GameScreen;
	}
}
