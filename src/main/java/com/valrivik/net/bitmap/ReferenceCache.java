/*
 * Two-level memory cache: every value is held weakly by key, and the few most recently used are
 * also held strongly in an LruMap so they survive garbage collection. get checks the strong map
 * first, which also refreshes the LRU order, then the weak entry, which returns null once the
 * value is collected. put and get are synchronized and first drain the reference queue, dropping
 * weak entries whose values were collected. The listener hears about values still present on
 * clear; strong-map evictions do not reach it.
 */
package com.valrivik.net.bitmap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ReferenceCache<K, V> implements Externalizable {
    private final HashMap<K, WeakEntry<K, V>> weakRefs = new HashMap<>();
    private ReferenceQueue<V> queue = new ReferenceQueue<>();
    private final HashMap<K, V> strongValues;

    private RemovalListener<K, V> listener;

    public ReferenceCache(int strongSize) {
        // The strong size is capped at 10; 0 or less makes every put evict its own entry at once,
        // leaving values held only weakly.
        int size = strongSize > 10 ? 10 : strongSize;
        strongValues = new LruMap<>(this, 16, 0.75f, true, size);
    }
    public void setRemovalListener(RemovalListener<K, V> listener) {
        this.listener = listener;
    }

    private void notifyRemoved(K key, V value) {
        if (listener != null && value != null) {
            listener.onRemoved(key, value);
        }
    }
    //移除已被回收的弱引用条目，queue.poll() 在队列为空时返回null
    @SuppressWarnings("unchecked")
    private void expungeStale() {
        for (WeakEntry<K, V> timeout = (WeakEntry<K, V>) queue.poll(); timeout != null;
             timeout = (WeakEntry<K, V>) queue.poll()) {
            // A key put again since holds a new entry, which stays.
            if (weakRefs.get(timeout.key) == timeout) {
                weakRefs.remove(timeout.key);
            }
            // A collected value has normally been cleared before its entry is queued, and
            // notifyRemoved skips null values.
            notifyRemoved(timeout.key, timeout.get());

        }
    }
    //同时存入强引用表和弱引用表，返回弱引用表中原有的值
    public synchronized V put(K key, V reference) {
        expungeStale();
        WeakEntry<K, V> oldRef = null;
        strongValues.put(key, reference);

        oldRef = weakRefs.put(key, new WeakEntry<>(key, reference, queue));
        // Returns the earlier value only if it is still alive; if the replaced entry is later
        // queued, expungeStale sees it is no longer mapped and keeps the new one.
        return oldRef == null ? null : oldRef.get();
    }

    public synchronized V get(K key) {
        expungeStale();
        V ret = strongValues.get(key);
        if (ret == null) {
            WeakEntry<K, V> ref = weakRefs.get(key);
            ret = (ref == null) ? null : ref.get();
        }
        return ret;
    }

    public synchronized void clear() {
        if (strongValues.size() > 0) {
            // A key present in both maps is reported once per map; BitmapRecycler's recycled check
            // turns the second call into a no-op.
            for (Map.Entry<K, V> set : strongValues.entrySet()) {
                notifyRemoved(set.getKey(), set.getValue());
            }
            strongValues.clear();
        }
        if (weakRefs.size() > 0) {
            for (Map.Entry<K, WeakEntry<K, V>> set : weakRefs.entrySet()) {
                WeakEntry<K, V> value = set.getValue();
                if (value != null) {
                    notifyRemoved(value.key, value.get());
                }
            }
            weakRefs.clear();
        }
        // A fresh queue detaches entries created before clear, so their later collection cannot
        // remove entries created afterwards.
        queue = new ReferenceQueue<>();
    }

    private static class WeakEntry<K, T> extends WeakReference<T> {
        K key;

        public WeakEntry(K key, T obj, ReferenceQueue<T> queue) {
            super(obj, queue);
            this.key = key;
        }
    }

    public interface RemovalListener<K, V> {
        void onRemoved(K key, V value);
    }

    @Override
    public void readExternal(ObjectInput arg0) throws IOException, ClassNotFoundException {

    }

    @Override
    public void writeExternal(ObjectOutput arg0) throws IOException {

    }
}
