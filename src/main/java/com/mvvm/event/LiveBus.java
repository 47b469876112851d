/*
 * Process-wide registry where posters and observers meet by key: subscribe finds or lazily creates
 * the key's MutableLiveData, and postEvent writes to it.
 */
package com.mvvm.event;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Event bus on LiveData: one MutableLiveData per key; observers get the latest event.
 */
public class LiveBus {
    private static final LiveBus INSTANCE = new LiveBus();
    private final Map<Object, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveBus getDefault() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls for one key share a single channel. The cast is
     * unchecked, so each key should carry one value type.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> subscribe(Object key) {
        MutableLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            bus.put(key, data);
        }
        return (MutableLiveData<T>) data;
    }

    public void postEvent(Object key, Object value) {
        MutableLiveData<Object> data = subscribe(key);
        // Posts from the main thread reach observers at once. Other threads go through postValue,
        // and several quick posts may collapse into the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) data.setValue(value);
        else data.postValue(value);
    }
}
