package com.zaldadex.moko.game.pool;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Pool of object
 * 
 * @param <T> The class of object to use in the pool.
 */
public class ObjectPool2<T extends PoolObject> {

	protected PoolObjectFactory factory;
	protected PoolObject[] pool;
	protected int topIndex = -1;
	protected final int maxIndex;
	/**
	 * The queue's iterators tolerate removal, so update loops can recycle objects while iterating.
	 */
	protected ConcurrentLinkedQueue<T> activeObjects;

	/**
	 * Instantiate a pool of objects
	 * 
	 * @param pFactory Factory that creates the object
	 * @param pCapacity Max number of objects
	 */
	public ObjectPool2(PoolObjectFactory pFactory, int pCapacity) {
		this.factory = pFactory;
		this.pool = new PoolObject[pCapacity];
		this.activeObjects = new ConcurrentLinkedQueue<T>();
		// Highest valid slot index, e.g. 4 for a pool of 5.
		this.maxIndex = pCapacity - 1;
	}

	protected synchronized PoolObject acquire() {
		PoolObject object;
		// With no stored object (topIndex -1) a fresh one comes from the factory.
		if (topIndex == -1) {
			object = factory.create();
		} else {
			object = pool[topIndex];
			topIndex--;
		}
		// Every returned object is activated, whether it is new or reused.
		object.activate();
		return object;
	}

	public synchronized void disposePool() {
		// Only filled slots are disposed; the factory is disposed after them.
		for (int i = 0; i < pool.length; i++) {
			if (pool[i] != null) {
				this.pool[i].dispose();
			}
		}
		factory.dispose();

	}

	public synchronized T obtain() {
		// Unchecked cast: the factory must create instances of T, or callers get a
		// ClassCastException.
		final T object = (T) acquire();
		this.activeObjects.add(object);
		return object;
	}

	public synchronized void recycle(T object) {
		object.deactivate();
		this.activeObjects.remove(object);
		if (topIndex < maxIndex) {
			pool[++topIndex] = object;
		}
	}

	public synchronized Iterator<T> iterateActive() {
		return this.activeObjects.iterator();
	}
}
