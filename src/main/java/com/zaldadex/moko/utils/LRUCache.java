package com.zaldadex.moko.utils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Simple Least Recently Used cache implementation.
 *
 * A cache entry removed listener can be set; it is called when a cache entry is removed.
 *
 * @param <K> the cache key type
 * @param <V> the cache value type
 */
public class LRUCache<K, V> {

    private Map<K, V> cache;
    CacheEntryRemovedListener<K,V> removalListener;

    /**
     * LRUCache constructor
     *
     * @param cacheSize the maximum number of entries before the LRU entry
     * will automatically begin removing entries
     */
    public LRUCache(final int cacheSize) {


        // Access order (true) makes get() move an entry to the tail, so eviction drops the least
        // recently used entry, not the oldest inserted.
        cache = new LinkedHashMap<K, V>(cacheSize + 1, 0.75F, true) {

            final private int maxSize = cacheSize;
            // The listener field is read at eviction time, so a listener set after construction
            // still applies.
            final private LRUCache<K,V> cache = LRUCache.this;

            @Override
            public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Runs after each insertion, which grows the map by one, so dropping one eldest
                // entry keeps size at maxSize. Replacing an existing key never evicts.
                if(size() > maxSize) {

                    if(cache.removalListener != null) {
                        // The entry is still in the map at this point.
                        cache.removalListener.onEntryRemoved(eldest.getKey(), eldest.getValue());
                    }
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    /**
     * Store an entry in the cache
     * @param key the cache entry key
     * @param value the cache entry value
     */
    public void put(K key, V value) {
        cache.put(key, value);
    }

    /**
     * Returns the cache entry stored in this map for {@code key}, or {@code null} if there is no such cache entry.
     *
     * @param key the key whose associated cache entry is to be returned
     * @return the cache entry to which the specified key is mapped, or {@code null} if there is no cache entry for the key.
     */
    public V get(K key) {
        return cache.get(key);
    }

    /**
     * Returns the values for all existing cache entries.
     *
     * @return the values (in an undefined collection-specific order).
     */
    public Collection<V> values() {
        // A live view, iterated from least to most recently accessed.
        return cache.values();
    }

    /**
     * Set a listener called when a CacheEntry will be removed
     *
     * @param l implementation of the listener which will be called when any cache entry will be removed
     */
    public void setRemovalListener(CacheEntryRemovedListener<K,V> l) {
        this.removalListener = l;
    }

    public interface CacheEntryRemovedListener<K,V> {
        /**
         * Method called when a cache entry is about to be removed
         *
         * @param key the key or the entry which will be removed
         * @param value the value of the entry which will be removed
         */
        public void onEntryRemoved(K key, V value);
    }
}
