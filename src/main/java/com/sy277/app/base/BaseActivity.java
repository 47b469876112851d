/*
 * Activity base: onCreate runs initViews and then dataObserver, so observers are attached once
 * views exist, and subclasses override both hooks. registerObserver gives screens a filtered view
 * of a LiveBus channel.
 */
package com.sy277.app.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.mvvm.event.LiveBus;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity<T> extends SupportActivity {
    protected T mViewModel;

    public abstract Object getStateEventKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
        dataObserver();
    }

    /** Nullable, as the splash's override takes it. */
    @Override
    protected void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void dataObserver() {
    }

    /** LiveBus events under this key posted from now on: an event of an earlier screen is not replayed. */
    protected <X> MutableLiveData<X> registerObserver(Object eventKey, Class<X> tClass) {
        MutableLiveData<X> bus = LiveBus.getDefault().subscribe(eventKey);
        X last = bus.getValue();
        // A mediator listens to its sources only while it is itself observed, so nothing arrives
        // until the caller observes the returned LiveData.
        MediatorLiveData<X> own = new MediatorLiveData<>();
        own.addSource(bus, x -> {
            // On activation the held value is replayed, and since it is the captured object it is
            // dropped. The check is by reference, so an equal but new object passes.
            if (x != last) own.setValue(x);
        });
        return own;
    }

    public String getS(int resId) {
        return getString(resId);
    }

    /** An activity has no loading state of its own. */
    protected void showSuccess() {
    }
}
