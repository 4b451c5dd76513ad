package com.zaldadex.moko.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * One tiled layer of a ParallaxBackground: its region, how fast it follows the scroll, the gap
 * between its tiles and where its first tile starts.
 */
public class ParallaxLayer {

    public TextureRegion region;
    public Vector2 parallaxRatio;
    public Vector2 padding;
    public Vector2 startPosition;

    public ParallaxLayer(TextureRegion region, Vector2 parallaxRatio, Vector2 padding) {
        this.region = region;
        this.parallaxRatio = parallaxRatio;
        this.padding = padding;
        this.startPosition = new Vector2();
    }
}
