/*
 * A pooled score text that drifts by its velocity and fades out over its lifetime while growing.
 * update moves the position and lowers alpha, draw renders the text at a scale that rises from 1
 * to 1 + scale, and activate resets the fields for reuse.
 */
package com.zaldadex.moko.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.zaldadex.moko.game.pool.PoolObject;

public class VolatileScore extends GameObject implements PoolObject {

    public String text;
    public float lifetime;
    public float elapsed;
    public final Vector2 velocity;
    public float scale;

    private final Color color;
    private BitmapFont font;

    public VolatileScore(BitmapFont font) {
        this("", 0, 0, 0, 0, 0, font);
    }

    public VolatileScore(String text, float x, float y, float vx, float vy, float lifetime, BitmapFont font) {
        super(x, y, 0, 0);
        this.text = text;
        this.velocity = new Vector2(vx, vy);
        this.font = font;
        // A copy of the font's colour, so that each score fades on its own.
        this.color = new Color(this.font.getColor());
        this.lifetime = lifetime;
        this.scale = 1.5f;
    }


    public void update(float delta) {
        if (elapsed <= lifetime) {
            elapsed += delta;
            // Alpha falls linearly from 1 to 0 as elapsed approaches lifetime.
            color.a = 1.0f - getProgress();
            this.position.add(velocity.x * delta, velocity.y * delta);
        }
    }

    public void draw(SpriteBatch batch) {
        if (elapsed < lifetime) {
            font.setColor(color);
            // Halfway through, with scale 1.5, the text is drawn at 1.75 times size. These setters
            // change the passed-in font itself, so its colour and scale stay set after draw.
            font.getData().setScale(1.0f + getProgress() * scale);
            font.draw(batch, text, position.x, position.y);
        }
    }

    @Override
    public void activate() {
        position.setZero();
        velocity.setZero();
        text = "";
        elapsed = 0;
        color.a = 1.0f;
        this.scale = 1.5f;
    }

    @Override
    public void deactivate() {
        text = null;
    }

    @Override
    public void dispose() {
        elapsed = lifetime;
        text = null;
    }

    public boolean isAlive() {
        return elapsed <= lifetime;
    }

    private float getProgress() {
        return Math.max(elapsed / lifetime, 0f);
    }
}
