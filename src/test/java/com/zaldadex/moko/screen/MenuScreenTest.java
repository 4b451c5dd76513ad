/*
 * Checks two things on the menu. At startup the game shows the menu with its Play button, loads
 * the menu music and the parallax background, and reports "MenuScreen" to the device. Pressing
 * Play opens a GameScreen and releases the texture behind the menu's button skin. Each test builds
 * its own HeadlessGame, disposed after it.
 */
package com.zaldadex.moko.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.zaldadex.moko.resources.Assets;
import com.zaldadex.moko.resources.MusicFile;

import org.junit.After;
import org.junit.Test;

public class MenuScreenTest {

    private HeadlessGame headless;

    @After
    public void tearDown() {
        headless.dispose();
    }

    @Test
    public void theGameStartsOnTheMenuWithItsMusicOverTheBackground() {
        headless = new HeadlessGame();
        headless.frames(0.5f);

        assertTrue(headless.game.getScreen() instanceof MenuScreen);
        assertEquals("Play", headless.button("Play").getText().toString());
        // FileHandle equality compares path and type, so this matches the internal file of the
        // menu track.
        verify(Gdx.audio).newMusic(Gdx.files.internal(MusicFile.SUNSHINE.getPath()));
        assertTrue(Assets.parallaxBackground != null);
        verify(headless.device).reportError("MenuScreen");
    }

    @Test
    public void playOpensARoundAndTheMenuReleasesItsButtonSkin() {
        headless = new HeadlessGame();
        // With glGenTexture returning 5, new textures get a non-zero handle, so the 0 checked
        // below can only come from the texture being released.
        when(Gdx.gl.glGenTexture()).thenReturn(5);
        MenuScreen menu = new MenuScreen(headless.game);
        headless.game.setScreen(menu);
        // Taken before Play, since the menu and its skin are gone once the screen changes.
        Texture buttons = menu.getButtonSkin().getAtlas().getTextures().first();
        headless.frames(0.1f);
        headless.button("Play").toggle();

        assertTrue(headless.game.getScreen() instanceof GameScreen);
        assertEquals(0, buttons.getTextureObjectHandle());
    }
}
