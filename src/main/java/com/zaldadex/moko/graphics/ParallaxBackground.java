/*
 * Draws tiled layers that scroll at their own rates. Each render moves a private camera by
 * scrollSpeed times delta. For each layer it then derives wrapped x and y offsets from the camera
 * position times the layer's parallax ratio, and tiles the region plus padding until the viewport
 * is covered. Layers are drawn in array order, each in its own batch pass.
 */
package com.zaldadex.moko.graphics;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class ParallaxBackground {

    private ParallaxLayer[] layers;
    private SpriteBatch batch;
    private Camera camera;
    private Vector2 scrollSpeed = new Vector2();

    public ParallaxBackground(ParallaxLayer[] layers, float width, float height, Vector2 scrollSpeed) {
        this.layers = layers;
        this.scrollSpeed.set(scrollSpeed);
        this.camera = new OrthographicCamera(width, height);
        this.batch = new SpriteBatch();
    }

    public void render(float deltaTime) {
        camera.position.add(scrollSpeed.x * deltaTime, scrollSpeed.y * deltaTime, 0);

        for (ParallaxLayer layer : layers) {
            batch.setProjectionMatrix(camera.projection);
            batch.begin();

            // The modulo by the tile stride keeps the offset within one tile; camera x 250, ratio
            // 0.5 and a 100-wide region with no padding give -125 % 100 = -25.
            float x = (-camera.position.x * layer.parallaxRatio.x) % (layer.region.getRegionWidth() + layer.padding.x);

            // When the scroll speed is negative, the start moves one more stride to the left
            // before tiling.
            if (scrollSpeed.x < 0) {
                x += -(layer.region.getRegionWidth() + layer.padding.x);
            }

            do {
                float y = (-camera.position.y * layer.parallaxRatio.y) % (layer.region.getRegionHeight() + layer.padding.y);

                if (scrollSpeed.y < 0) {
                    y += -(layer.region.getRegionHeight() + layer.padding.y);
                }

                do {
                    batch.draw(layer.region,
                            -camera.viewportWidth / 2 + x + layer.startPosition.x,
                            -camera.viewportHeight / 2 + y + layer.startPosition.y);
                    y += layer.region.getRegionHeight() + layer.padding.y;
                } while (y < camera.viewportHeight);

                x += layer.region.getRegionWidth() + layer.padding.x;
            } while (x < camera.viewportWidth);

            batch.end();
        }
    }

    public void dispose() {
        batch.dispose();
    }

}
