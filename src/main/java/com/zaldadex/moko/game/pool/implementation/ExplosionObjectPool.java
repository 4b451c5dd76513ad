/*
 * Pool of explosion animations that is driven once per frame.
 */
package com.zaldadex.moko.game.pool.implementation;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zaldadex.moko.game.pool.ObjectPool2;
import com.zaldadex.moko.game.pool.PoolObjectFactory;
import com.zaldadex.moko.graphics.ExplosionAnimation;

import java.util.Iterator;

public class ExplosionObjectPool extends ObjectPool2<ExplosionAnimation> {

	public ExplosionObjectPool(PoolObjectFactory pFactory, int pCapacity) {
		super(pFactory, pCapacity);
	}

	/**
	 * Advances every active explosion by deltaTime and recycles those that stopped playing, so
	 * calling it before render keeps finished explosions off screen.
	 */
	public void update(float deltaTime) {
		Iterator<ExplosionAnimation> iterator = this.iterateActive();
		while (iterator.hasNext()) {
			ExplosionAnimation explosion = iterator.next();
			explosion.update(deltaTime);
			if (!explosion.isPlaying()) {
				// Recycling removes the explosion from the active queue during iteration; the
				// concurrent queue's iterator allows this without throwing.
				this.recycle(explosion);
			}
		}
	}

	public void render(SpriteBatch pSpriteBatch) {
		Iterator<ExplosionAnimation> iterator = this.iterateActive();
		while (iterator.hasNext()) {
			ExplosionAnimation explosion = iterator.next();
			explosion.draw(pSpriteBatch);
		}
	}
}
