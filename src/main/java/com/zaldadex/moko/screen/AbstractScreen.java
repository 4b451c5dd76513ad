/*
 * Base for the game's screens: it sets up a camera and a stage on a 1280x720 stretched world.
 * Input goes through the stage and then a back-key handler. Fonts, skins, the sprite batch and the
 * root table are created only on first use. On show it installs the input chain, render points the
 * batch at the camera, and renderStage acts the stage, scrolls the shared background from Assets
 * and draws the stage on top. hide disposes what the screen created, so goBack moves on by
 * building new screen objects.
 */
package com.zaldadex.moko.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zaldadex.moko.MokoGame;
import com.zaldadex.moko.game.manager.SoundManager;
import com.zaldadex.moko.resources.Assets;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractScreen implements Screen {

	private BitmapFont font;
	private SpriteBatch batch;
	private Skin skin;
	private Table rootTable;
	private ShapeRenderer shapeRenderer;
	private Skin buttonSkin;
	/**
	 * Window size in pixels at construction; resize does not change these.
	 */
	public final int screenWidth;
	public final int screenHeight;
	protected final MokoGame game;

	protected OrthographicCamera camera;
	private List<InputProcessor> inputProcessors;
	protected final StretchViewport viewport;
	protected final Stage stage;

	public AbstractScreen(MokoGame g) {
		this.screenWidth = Gdx.graphics.getWidth();
		this.screenHeight = Gdx.graphics.getHeight();
		this.game = g;
		// The camera starts sized to the window in pixels; the StretchViewport below resets it to
		// the 1280x720 world whenever it is applied, stretching that world over the whole window.
		camera = new OrthographicCamera(screenWidth, screenHeight);
		camera.position.set(screenWidth / 2, screenHeight / 2, 0);
		inputProcessors = new ArrayList<>();
		viewport = new StretchViewport(1280f, 720f, camera);
		stage = new Stage(viewport);

		// BACK and ESCAPE are consumed and go to goBack; other keys return false so later
		// processors still see them.
		InputAdapter backKeyListener = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
					goBack();
					return true;
				}
				return super.keyDown(keycode);
			}
		};

		// The stage comes first, so widgets get events before the back-key handler; processors
		// from addInputProcessor come after both.
		inputProcessors.add(stage);
		inputProcessors.add(backKeyListener);
	}

	@Override
	public void show() {
		Gdx.input.setCatchBackKey(true);
		// The multiplexer is built from the list as it is now, so subclasses must call
		// addInputProcessor before show, as GameOverScreen does in its constructor.
		InputMultiplexer inputMP = new InputMultiplexer(getInputProcessors());
		Gdx.input.setInputProcessor(inputMP);
		game.getDeviceSpecific().reportError(getScreenType().name());
	}

	@Override
	public void render(float delta) {
		// Subclasses call this first so batch drawing uses world coordinates; once resize has
		// centred the camera, GameOverScreen's 640, 360 is the middle of the screen.
		getBatch().setProjectionMatrix(getCamera().projection);
		getBatch().setTransformMatrix(getCamera().view);
	}

	/**
	 * Acts and draws the stage over the scrolling background.
	 */
	protected void renderStage(float delta) {
		stage.act(delta);
		// The background is drawn between act and draw so the stage's widgets appear on top of it.
		scrollBackground(delta);
		stage.draw();
	}

	/**
	 * Runs the action each time the actor (a button or a switch) changes.
	 */
	protected <T extends Actor> T onChange(T actor, final Runnable action) {
		// Returns the same actor so a widget can be created, wired and added in one expression.
		actor.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor changed) {
				action.run();
			}
		});
		return actor;
	}

	public void pause() {
	}

	public void resume() {
	}

	protected void addInputProcessor(InputProcessor inputProcessor) {
		inputProcessors.add(inputProcessor);
	}

	protected void goBack() {
		switch (getScreenType()) {
		// MenuScreen falls through into the SplashScreen case, so back on the menu also exits the
		// app.
		case MenuScreen:
			// Currently acts like the Exit button
		case SplashScreen:
			Gdx.app.exit();
			break;
		case CreditScreen:
			game.setScreen(new OptionsScreen(game));
			break;
		case GameOverScreen:
		case GameScreen:
		case HighScoreScreen:
		case OptionScreen:
		case PurchaseScreen:
			game.setScreen(new MenuScreen(game));
			break;
		// Every ScreenType has a case above, so this only catches a type added later without one.
		default:
			Gdx.app.exit();
			break;
		}
	}

	private InputProcessor[] getInputProcessors() {
		return inputProcessors.toArray(new InputProcessor[inputProcessors.size()]);
	}

	/**
	 * Created on first use and owned by this screen; dispose releases it only if it was made.
	 */
	public SpriteBatch getBatch() {
		if (batch == null) {
			batch = new SpriteBatch();
		}
		return batch;
	}

	public BitmapFont getFont() {
		if (font == null) {
			final FileHandle fontFile = Gdx.files.internal("skin/fun_font.fnt");
			font = new BitmapFont(fontFile);
		}
		return font;
	}

	protected Table getRootTable() {
		if (rootTable == null) {
			// Built once to fill the stage and added to it, so anything placed in the root table
			// is acted and drawn with the stage.
			rootTable = new Table(getSkin());
			rootTable.setFillParent(true);
			stage.addActor(rootTable);
		}
		return rootTable;
	}

	protected Skin getSkin() {
		if (skin == null) {
			FileHandle skinFile = Gdx.files.internal("skin/uiskin.json");
			skin = new Skin(skinFile);
		}
		return skin;
	}

	protected Skin getButtonSkin() {
		if (buttonSkin == null) {
			FileHandle skinFile = Gdx.files.internal("skin/but.json");
			buttonSkin = new Skin(skinFile);
		}
		return buttonSkin;
	}

	protected I18NBundle getBundle() {
		return Assets.bundle;
	}

	protected String localize(String key) {
		return getBundle().get(key);
	}

	/**
	 * Each lazily created resource is null-checked because a screen may never have asked for it.
	 */
	public void dispose() {
		if (font != null) {
			font.dispose();
		}
		if (batch != null) {
			batch.dispose();
		}

		if (shapeRenderer != null) {
			shapeRenderer.dispose();
		}

		if (skin != null) {
			skin.dispose();
		}
		if (buttonSkin != null) {
			buttonSkin.dispose();
		}
		if (stage != null) {
			stage.dispose();
		}
	}

	/**
	 * Everything is released here, so a hidden screen instance is not to be shown again.
	 */
	public void hide() {
		dispose();
	}

	public void resize(int width, int height) {
		// Passing true centres the camera on the 1280x720 world, putting its middle at 640, 360.
		viewport.update(width, height, true);
	}

	abstract protected ScreenType getScreenType();

	public Camera getCamera() {
		return camera;
	}

	public SoundManager getSoundManager() {
		return game.getSoundManager();
	}

	protected void scrollBackground(float delta) {
		Assets.parallaxBackground.render(delta);
	}

	public int getScaledFontSize() {
		// Converts a device-supplied pixel size into world units as value / screenHeight *
		// worldHeight, e.g. 36 on a 1080-pixel-high screen gives 36 / 1080 * 720 = 24; multiplying
		// by 1.0 first keeps the division in floating point.
		return (int) (game.getDeviceSpecific().getSavedLevel() * 1.0 / (viewport.getScreenHeight()) * (viewport.getWorldHeight()));
	}

	enum ScreenType {
		SplashScreen, MenuScreen, GameScreen, OptionScreen, HighScoreScreen, PurchaseScreen, GameOverScreen, CreditScreen
	}

}
