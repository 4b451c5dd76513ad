/*
 * Creates VolatileScore objects that all share one BitmapFont built when the factory is
 * constructed.
 */
package com.zaldadex.moko.game.pool.implementation;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.zaldadex.moko.game.pool.PoolObject;
import com.zaldadex.moko.game.pool.PoolObjectFactory;
import com.zaldadex.moko.graphics.VolatileScore;

public class VolatileScoreFactory implements PoolObjectFactory {

	BitmapFont font;
	{
		font = new BitmapFont();
	}
	
	@Override
	public PoolObject create() {
		return new VolatileScore(font);
	}

	@Override
	public void dispose() {
		// This disposes the shared font, so no pooled score should draw afterwards.
		font.dispose();
	}
}
