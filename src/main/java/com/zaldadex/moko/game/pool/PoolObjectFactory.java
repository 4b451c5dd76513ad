package com.zaldadex.moko.game.pool;

import com.badlogic.gdx.utils.Disposable;

/**
 * Pool object factory interface.
 */
public interface PoolObjectFactory extends Disposable {

	/**
	 * Called only when the pool has no stored object to reuse.
	 */
	public PoolObject create();
}
