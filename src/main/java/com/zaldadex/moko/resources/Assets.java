/*
 * Loads the game's shared graphics and text once and keeps them in static fields that screens read
 * directly, such as the parallax background AbstractScreen scrolls and the bundle it localizes
 * with. load builds two texture atlases, cuts named regions and frame animations out of them, and
 * assembles the background from the two background regions. It then loads the localized bundle.
 * Every field stays null until load runs, so it must be called before any screen draws or
 * localizes.
 */
package com.zaldadex.moko.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.zaldadex.moko.graphics.ParallaxBackground;
import com.zaldadex.moko.graphics.ParallaxLayer;

import java.util.Locale;

public class Assets {

    /**
     * Atlas behind every region and animation here except the two background regions, which come
     * from backgroundsAtlas.
     */
    public static TextureAtlas textureAtlas;
    public static Animation<TextureRegion> mokoReversedAnimation;
    public static Animation<TextureRegion> mokoNormalAnimation;
    public static Animation<TextureRegion> mokoFinalFrameAnimation;
    public static Animation<TextureRegion> mokoFirstFrameAnimation, mokoHitAnimation;
    public static Animation<TextureRegion> explosionAnimation;
    public static TextureRegion pauseRegion;
    public static TextureRegion hammerRegion;
    public static TextureRegion bombRegion;

    public static TextureRegion highScoreButtonRegion;
    public static TextureRegion trophyButtonRegion;
    public static TextureRegion settingsButtonRegion;
    public static TextureRegion coinsRegion;
    public static TextureRegion heartFullRegion;
    public static TextureRegion luckCharmRegion;
    public static TextureRegion shieldsRegion;


    // Background
    public static TextureAtlas backgroundsAtlas;
    public static TextureRegion grasslandsRegion;
    public static TextureRegion grasslandsCloudsRegion;

    /**
     * Strings for the device's default locale, read through AbstractScreen.localize.
     */
    public static I18NBundle bundle;

    /**
     * A single shared instance, so every screen that scrolls the background advances the same
     * state.
     */
    public static ParallaxBackground parallaxBackground;

    public static void load() {

        loadTextures();

        loadBundle();
    }

    private static void loadTextures() {
        // findRegion returns null for a name the atlas lacks rather than throwing, so a wrong name
        // only shows up when the region is used.
        backgroundsAtlas = new TextureAtlas(Gdx.files.internal("gfx/backgrounds.txt"));
        grasslandsRegion = backgroundsAtlas.findRegion("bg_grasslands");
        grasslandsCloudsRegion = backgroundsAtlas.findRegion("bg_grasslands_clouds");


        textureAtlas = new TextureAtlas(Gdx.files.internal("gfx/texture.txt"));

        // Frames MokoNormal1 to MokoNormal5 in order; at 0.10 s per frame the normal animation
        // lasts 0.5 s.
        Array<TextureRegion> array = new Array<TextureRegion>();
        for (int i = 1; i <= 5; ++i) {
            array.add(textureAtlas.findRegion("MokoNormal" + i));
        }
        mokoNormalAnimation = new Animation<>(.10f, array);
        // Taken before the reverse below, so index 4 is MokoNormal5 and index 0 is MokoNormal1;
        // single-frame animations let callers treat a still pose like any other animation.
        mokoFinalFrameAnimation = new Animation<>(1f, array.get(4));
        mokoFirstFrameAnimation = new Animation<>(1f, array.get(0));
        // TODO use retreat instead of reverse?
        array.reverse();
        // Animation copies the frames it is given, so reversing the shared array leaves
        // mokoNormalAnimation forward while this one plays MokoNormal5 down to MokoNormal1.
        mokoReversedAnimation = new Animation<>(.10f, array);

        Array<TextureRegion> hitArray = new Array<TextureRegion>();
        for (int i = 1; i <= 5; ++i) {
            hitArray.add(textureAtlas.findRegion("MokoHit" + i));
        }
        // Twice the normal frame rate: 5 frames at 0.05 s play in 0.25 s.
        mokoHitAnimation = new Animation<>(.05f, hitArray);

        Array<TextureRegion> explosionRegionArray = new Array<TextureRegion>();
        // Explosion regions are numbered from 0, unlike the Moko frames, so this loop runs 0 to 2
        // for three frames lasting 0.3 s in total.
        for (int i = 0; i <= 2; ++i) {
            explosionRegionArray.add(textureAtlas.findRegion("explosion" + i));
        }
        explosionAnimation = new Animation<>(.10f, explosionRegionArray);
        pauseRegion = textureAtlas.findRegion("pause128");

        bombRegion = textureAtlas.findRegion("bomb");
        hammerRegion = textureAtlas.findRegion("hammer");


        highScoreButtonRegion = textureAtlas.findRegion("button_highscore");
        settingsButtonRegion = textureAtlas.findRegion("button_settings");
        trophyButtonRegion = textureAtlas.findRegion("button_trophy");

        coinsRegion = textureAtlas.findRegion("hud_coins");
        heartFullRegion = textureAtlas.findRegion("hud_heartFull");

        luckCharmRegion = textureAtlas.findRegion("luck_charm");
        shieldsRegion = textureAtlas.findRegion("shields");

        // Both layers wrap regions from backgroundsAtlas, so that atlas must stay alive as long as
        // parallaxBackground is drawn.
        ParallaxLayer grasslandsLayer = new ParallaxLayer(grasslandsRegion, new Vector2(1, 0), new Vector2(-5, 0));
        ParallaxLayer cloudsLayer = new ParallaxLayer(grasslandsCloudsRegion, new Vector2(1.6f, 0), new Vector2(-5, 0));

        parallaxBackground = new ParallaxBackground(new ParallaxLayer[]{
                grasslandsLayer,
                cloudsLayer}, 1024f, 512f, new Vector2(20f, 0));

    }

    private static void loadBundle() {
        // createBundle picks the i18n/bundle properties file that best matches the default locale,
        // falling back to the base file.
        bundle = I18NBundle.createBundle(Gdx.files.internal("i18n/bundle"), Locale.getDefault());
    }

    /**
     * Releases both atlases and the background's batch. Regions and animations taken from them
     * must not be drawn afterwards.
     */
    public static void disposeTextures() {
        textureAtlas.dispose();
        backgroundsAtlas.dispose();
        parallaxBackground.dispose();
    }
}
