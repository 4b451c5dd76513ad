/*
 * Drives the options screen on a fresh headless game. The sound switch is checked through a new
 * PreferencesManager and through the sound manager: play gives -1 while sound is off and 0 when
 * on, 0 being the mocked Sound's default. The music switch must stop the menu music, and turning
 * it back on must load the track a second time. The credits screen must return to options on
 * ESCAPE and then to the menu on BACK.
 */
package com.zaldadex.moko.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.zaldadex.moko.game.manager.PreferencesManager;
import com.zaldadex.moko.game.manager.SoundManager.MokoSound;
import com.zaldadex.moko.resources.MusicFile;

import org.junit.After;
import org.junit.Test;

public class OptionsScreenTest {

    private final HeadlessGame headless = new HeadlessGame();

    @After
    public void tearDown() {
        headless.dispose();
    }

    private void openOptions() {
        headless.game.setScreen(new OptionsScreen(headless.game));
        // A few frames let the new screen set its input processor and build its stage before
        // buttons are looked up.
        headless.frames(0.1f);
    }

    @Test
    public void theSoundSwitchIsStoredAndApplied() {
        openOptions();
        headless.button("Sound").toggle();

        // A new PreferencesManager instance reads the setting back rather than trusting the
        // screen's own object.
        assertFalse(new PreferencesManager().isSoundEnabled());
        assertEquals(-1, headless.game.getSoundManager().play(MokoSound.HIT));
        headless.button("Sound").toggle();
        assertTrue(new PreferencesManager().isSoundEnabled());
        assertEquals(0, headless.game.getSoundManager().play(MokoSound.HIT));
    }

    @Test
    public void theMusicSwitchStopsTheMusicAndStartsItAgain() {
        // Taken before the switch, so this is the instance the test expects to be stopped.
        Music menuMusic = MusicFile.SUNSHINE.getMusic();
        openOptions();
        headless.button("Music").toggle();

        assertFalse(new PreferencesManager().isMusicEnabled());
        verify(menuMusic).stop();
        headless.button("Music").toggle();
        assertTrue(new PreferencesManager().isMusicEnabled());
        // Once at startup for the menu and once when the switch turns music back on.
        verify(Gdx.audio, times(2)).newMusic(Gdx.files.internal(MusicFile.SUNSHINE.getPath()));
    }

    @Test
    public void backGoesFromTheCreditsToTheOptionsThenTheMenu() {
        openOptions();
        headless.button("Credits").toggle();
        assertTrue(headless.game.getScreen() instanceof CreditScreen);
        headless.frames(0.1f);
        // The credits label is found by its opening text; the length check expects the full
        // credits text to be there.
        assertTrue(headless.label("MOKO - CREDITS").getText().length() > 1000);

        // input() now returns the processor the credits screen registered, so the key reaches that
        // screen.
        headless.input().keyDown(Input.Keys.ESCAPE);
        assertTrue(headless.game.getScreen() instanceof OptionsScreen);
        headless.input().keyDown(Input.Keys.BACK);
        assertTrue(headless.game.getScreen() instanceof MenuScreen);
    }
}
