/*
 * Pool of floating score texts that is driven once per frame.
 */
package com.zaldadex.moko.game.pool.implementation;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zaldadex.moko.game.pool.ObjectPool2;
import com.zaldadex.moko.game.pool.PoolObjectFactory;
import com.zaldadex.moko.graphics.VolatileScore;

import java.util.Iterator;

public class VolatileScoreObjectPool extends ObjectPool2<VolatileScore> {

	public VolatileScoreObjectPool(PoolObjectFactory pFactory, int pCapacity) {
		super(pFactory, pCapacity);
	}

	/**
	 * Advances each active score by deltaTime and recycles it once isAlive turns false, so calling
	 * it before render keeps expired scores off screen.
	 */
	public void update(float deltaTime) {
		Iterator<VolatileScore> iterator = iterateActive();
		while (iterator.hasNext()) {
			VolatileScore volatileScore = iterator.next();
			volatileScore.update(deltaTime);
			if (!volatileScore.isAlive()) {
				// Removing from the active queue while iterating is allowed by its concurrent
				// iterator.
				recycle(volatileScore);
			}
		}
	}

	public void render(SpriteBatch pSpriteBatch) {
		Iterator<VolatileScore> iterator = iterateActive();
		while (iterator.hasNext()) {
			VolatileScore volatileScore = iterator.next();
			volatileScore.draw(pSpriteBatch);
		}
	}
}
