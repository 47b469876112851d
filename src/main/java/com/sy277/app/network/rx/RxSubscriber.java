/*
 * Turns a stream subscriber into two callbacks: each item is cast unchecked to T and handed to
 * onSuccess, and an error's message goes to onFailure. A listener set with addListener hears
 * onAfter after either ending, but onFailure only on error.
 */
package com.sy277.app.network.rx;

import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.Map;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of one API answer: onSuccess gets the answer, onFailure the error; the added listener
 * hears of the failure and, either way, of the end (onAfter).
 */
public abstract class RxSubscriber<T> extends DisposableSubscriber<Object> {
    private OnNetWorkListener<?> listener;

    /** map: the request's parameters. */
    public RxSubscriber(Map<String, String> map) {
    }

    public RxSubscriber<T> addListener(OnNetWorkListener<?> listener) {
        this.listener = listener;
        return this;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        // The cast is unchecked, so an item of another type fails only where the subclass uses it
        // as T.
        onSuccess((T) o);
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into the text "null", so onFailure never gets null.
        String msg = String.valueOf(e.getMessage());
        onFailure(msg);
        if (listener != null) {
            listener.onFailure(msg);
            listener.onAfter();
        }
    }

    @Override
    public void onComplete() {
        if (listener != null) listener.onAfter();
    }
}
