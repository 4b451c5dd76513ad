/*
 * Supplies a new ExplosionAnimation whenever the pool has none stored; its dispose has nothing to
 * release.
 */
package com.zaldadex.moko.game.pool.implementation;

import com.zaldadex.moko.game.pool.PoolObject;
import com.zaldadex.moko.game.pool.PoolObjectFactory;
import com.zaldadex.moko.graphics.ExplosionAnimation;

public class ExplosionAnimationFactory implements PoolObjectFactory {

	@Override
	public PoolObject create() {
		return new ExplosionAnimation();
	}

	@Override
	public void dispose() {

	}

}
