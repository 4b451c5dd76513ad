package com.zaldadex.moko.game.pool;

import com.badlogic.gdx.utils.Disposable;

/**
 * An object that can go into a pool.
 */
public interface PoolObject extends Disposable {
	
	/**
	 * Called when the pool hands the object out; deactivate is called when it is recycled.
	 */
	public void activate();
	public void deactivate();
}
