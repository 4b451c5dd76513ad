/*
 * A scene2d image for a modifier that also draws a text value in its top-right corner. While
 * running, it shows a shrinking coloured bar and a bounce-eased tilt, both counting down the
 * modifier's value in seconds. start resets the countdown and enables it, act adds up elapsed time
 * and sets the rotation until duration is reached, and draw paints the bar from the same progress.
 * The ShapeRenderer it owns is released only through dispose.
 */
package com.zaldadex.moko.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zaldadex.moko.game.Modifier;
import com.zaldadex.moko.utils.ColorUtil;

public class ModifierSquare extends Image {

	private final float lineHeight;
	private final float textWidth;
	private BitmapFont font;
	private String text;
	private Modifier modifier;
	private float duration;
	private Interpolation interpolation;
	private float maxAngle = 45f;
	private float elapsed;
	private boolean running;
	private ShapeRenderer shapeRenderer;

	public ModifierSquare(TextureRegion texture, BitmapFont font, Modifier modifier) {
		super(texture);

		this.font = font;
		// The text area is reserved at the width of two characters, and getPrefWidth adds it to
		// the image width.
		textWidth = new GlyphLayout(this.font, "99").width;
		lineHeight = this.font.getLineHeight();
		this.text = "0";
		this.modifier = modifier;

		// The modifier's value is the countdown length in seconds, because act compares it against
		// the summed frame deltas.
		this.duration = modifier.value;
		this.interpolation = Interpolation.bounce;
		this.shapeRenderer = new ShapeRenderer();
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public float getPrefHeight() {
		return super.getPrefHeight() + lineHeight;
	}

	@Override
	public float getPrefWidth() {
		return super.getPrefWidth() + textWidth;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		float x = getX();
		float y = getY();
		float textX = getWidth() - textWidth + x;
		float textY = y + getHeight();

		font.draw(batch, text, textX, textY);

		final float BAR_WIDTH = 30f;
		float progress = getProgress();

		Rectangle bar = new Rectangle();
        // Bar height falls from full height at progress 0 to zero at progress 1; at progress 0.25
        // a 100-pixel-tall square gets a 75-pixel bar.
        bar.set(x, y, BAR_WIDTH, this.getHeight() * ( 1 - progress ));

		// The shape renderer cannot draw while the batch is active
		boolean wasDrawing = batch.isDrawing();
        if( wasDrawing ) batch.end();

        if( this.running ) {
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
            shapeRenderer.setTransformMatrix(batch.getTransformMatrix());

            // Hue argument falls from 0.6667 at the start to 0 when progress reaches 1.
            // hsvToRgb gives ARGB8888 while Color takes RGBA8888: the alpha byte moves to the end.
            shapeRenderer.setColor(new Color((ColorUtil.hsvToRgb((1.0f - progress) * 0.6666667f, 1.0f, 1.0f) << 8) | 0xff));
            shapeRenderer.rect(bar.getX(), bar.getY(), bar.getWidth(), bar.getHeight());
            shapeRenderer.end();
        }
        if( !batch.isDrawing() ) batch.begin();
    }

	public Modifier getModifier() {
		return modifier;
	}

	public void dispose() {
		shapeRenderer.dispose();
	}

	@Override
	public void layout() {
		super.layout();
		// Centring the origin makes the tilt turn around the middle of the square.
		this.setOrigin(this.getWidth()/2f, this.getHeight()/2f);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if( this.running ) {
			elapsed += delta;

			if( elapsed < duration ) {
				float progress = getProgress();
				// Rotation follows the bounce curve of the remaining fraction: at the start 1 -
				// progress is 1, giving -45 degrees, easing toward 0 as elapsed nears duration.
				setRotation(-maxAngle * interpolation.apply(1.0f - progress));
			} else {
				resetAnimation();
			}
		}
	}

	public void start() {
		resetAnimation();
		this.running = true;
	}

	public void resetAnimation() {
		this.running = false;
		this.elapsed = 0f;
		setRotation(0.0f);
	}

    private float getProgress() {
        return Math.max(elapsed / duration, 0f);
    }

}
