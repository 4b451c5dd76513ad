/*
 * Plays the shared explosion animation as a poolable object. activate loads the animation and
 * rewinds it to its first frame, update advances time and fetches the current key frame, and draw
 * stretches that frame over the bounds. isPlaying stays true until the elapsed time passes the
 * animation's duration, and dispose ends playback by jumping straight to that duration.
 */
package com.zaldadex.moko.graphics;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zaldadex.moko.game.pool.PoolObject;
import com.zaldadex.moko.resources.Assets;

public class ExplosionAnimation extends GameObject implements PoolObject {

	private Animation<TextureRegion> animation;
	private float stateTime;
	private TextureRegion frame;
	private float duration;

	public ExplosionAnimation() {
		this(0, 0, 200, 200);
	}

	public ExplosionAnimation(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	@Override
	public void activate() {
		this.animation = Assets.explosionAnimation;
		duration = this.animation.getAnimationDuration();
		stateTime = 0f;
		frame = this.animation.getKeyFrame(stateTime);
	}

	@Override
	public void deactivate() {
		stateTime = 0f;
	}

	@Override
	public void dispose() {
		stateTime = duration;
	}
	
	public void update(float delta) {
		// Once stateTime passes duration it stops growing, and frame is no longer refreshed.
		if (stateTime <= duration) {
			stateTime += delta;
			frame = this.animation.getKeyFrame(stateTime);
		}
	}

	public void draw(SpriteBatch batch) {
		batch.draw(frame, bounds.x, bounds.y, bounds.width, bounds.height);
	}
	
	public boolean isPlaying() {
		return stateTime <= duration;
	}

}
