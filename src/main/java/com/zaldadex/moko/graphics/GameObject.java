/*
 * Base for placed objects, with a position vector and a bounding rectangle that both start at the
 * same x, y but are separate objects, so moving one does not move the other.
 */
package com.zaldadex.moko.graphics;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public abstract class GameObject {
	public final Vector2 position;
	public final Rectangle bounds;

	public GameObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x, y, width, height);
	}

	public boolean contains(int x, int y) {
		return bounds.contains(x, y);
	}

}
