/*
 * Boots the real MokoGame on libGDX's headless backend and puts Mockito mocks in Gdx's globals for
 * GL, graphics, input and audio. Order matters: the backend is built first, the mocks are assigned
 * after it, and game.create() runs last. Tests then advance frames by hand, tap through the input
 * processor the current screen registered, and search the current stage for actors, labels and
 * buttons. Each instance stores preferences in its own directory; dispose deletes it and nulls the
 * Gdx globals.
 */
package com.zaldadex.moko.screen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.zaldadex.moko.MokoGame;
import com.zaldadex.moko.core.DeviceSpecific;

import org.mockito.ArgumentCaptor;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The real MokoGame on libGDX's headless backend, with a mocked GL, a 1280x720 screen and mocked
 * audio; the test drives the frames and the input.
 */
public class HeadlessGame {

    /**
     * One frame at 60 Hz, used both as the reported delta time and as the step of frames().
     */
    public static final float FRAME = 1 / 60f;

    public final String preferencesDirectory;
    /**
     * A spy keeps DeviceSpecific's real behaviour while letting tests verify calls such as
     * saveInventory and reportError.
     */
    public final DeviceSpecific device = spy(new DeviceSpecific());
    public final MokoGame game = new MokoGame(device);

    public HeadlessGame() {
        // A random directory per instance keeps stored preferences from leaking between tests.
        this(".prefs/moko-test-" + UUID.randomUUID() + "/");
    }

    public HeadlessGame(String preferencesDirectory) {
        this.preferencesDirectory = preferencesDirectory;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // No render loop: the test renders the frames itself.
        config.updatesPerSecond = -1;
        config.preferencesDirectory = preferencesDirectory;
        // The empty listener only brings up the backend's globals such as Gdx.app and Gdx.files;
        // the real game is created and rendered by hand below.
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);

        GL20 gl = mock(GL20.class);
        // A mocked GL returns 0 by default, so shader and program creation get handle 1 instead.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writing 1 at index 0 of the result buffer reports a successful compile, and the next
        // stub a successful link, so shader setup does not fail on the mock.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(1280);
        when(graphics.getHeight()).thenReturn(720);
        when(graphics.getBackBufferWidth()).thenReturn(1280);
        when(graphics.getBackBufferHeight()).thenReturn(720);
        // A fixed delta makes each render advance game time by exactly one frame, whatever the
        // real time taken.
        when(graphics.getDeltaTime()).thenReturn(FRAME);
        Gdx.graphics = graphics;
        Gdx.input = mock(Input.class);
        Gdx.audio = mock(Audio.class);
        // thenAnswer makes a fresh mock per call, so each sound and each music can be verified on
        // its own.
        when(Gdx.audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
        when(Gdx.audio.newMusic(any())).thenAnswer(call -> mock(Music.class));

        game.create();
    }

    public void frames(float seconds) {
        // Renders until the accumulated time reaches seconds: frames(FRAME) renders once, and
        // frames(0.1f) renders about six times, since float accumulation may add one.
        for (float time = 0; time < seconds; time += FRAME) {
            game.render();
        }
    }

    /**
     * The input processor that the current screen set.
     */
    public InputProcessor input() {
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        // Captures every setInputProcessor call and returns the last one, so a screen change is
        // followed; if none was ever set, verify fails.
        verify(Gdx.input, atLeastOnce()).setInputProcessor(processor.capture());
        return processor.getValue();
    }

    /**
     * A tap at a point of the 1280x720 world, which the screen shows one to one.
     */
    public void tap(float worldX, float worldY) {
        int x = (int) worldX;
        // Touch coordinates start at the top left and the world's at the bottom left, so worldY
        // 232 becomes y 488.
        int y = (int) (720 - worldY);
        // input() is called again for touchUp, so if touchDown changed the screen, the release
        // goes to the new screen's processor.
        input().touchDown(x, y, 0, 0);
        input().touchUp(x, y, 0, 0);
    }

    public void tap(Actor actor) {
        // The actor's centre in stage coordinates, which tap() treats as screen pixels at
        // 1280x720.
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    public <T extends Actor> List<T> actors(Class<T> type) {
        List<T> found = new ArrayList<>();
        // Walks the current screen's stage depth first, parent before children; the current screen
        // must be an AbstractScreen or the cast fails.
        collect(((AbstractScreen) game.getScreen()).stage.getRoot(), type, found);
        return found;
    }

    private <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor)) {
            found.add(type.cast(actor));
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, type, found);
            }
        }
    }

    public Label label(String prefix) {
        // Returns the first match in traversal order, so a shorter prefix can pick an earlier
        // label.
        for (Label label : actors(Label.class)) {
            if (label.getText().toString().startsWith(prefix)) {
                return label;
            }
        }
        throw new AssertionError("No label " + prefix);
    }

    public TextButton button(String text) {
        // A TextButton's label sits directly inside the button, so its parent is the button; a
        // label elsewhere throws ClassCastException.
        return (TextButton) label(text).getParent();
    }

    public void dispose() {
        // This goes through Gdx.files, so it must run before Gdx.files is nulled below.
        Gdx.files.external(preferencesDirectory).deleteDirectory();
        Gdx.app = null;
        Gdx.graphics = null;
        Gdx.input = null;
        Gdx.audio = null;
        Gdx.files = null;
        Gdx.gl = Gdx.gl20 = null;
    }
}
