/*
 * Access-ordered LinkedHashMap that drops its least recently used entry whenever a put leaves more
 * than maxSize entries; ReferenceCache uses it as its strong map, and evictions notify no
 * listener.
 */
package com.valrivik.net.bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 利用LinkedHashMap实现的LRU集合，超过maxSize时移除最久未访问的条目
 */
class LruMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;
    final ReferenceCache owner;

    LruMap(ReferenceCache owner, int initCapacity, float f, boolean accessOrder, int maxSize) {
        super(initCapacity, f, accessOrder);
        this.owner = owner;
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
