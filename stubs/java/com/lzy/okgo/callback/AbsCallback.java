// Stands in for com.lzy.okgo.callback.AbsCallback (OkGo 3.x): the request callback, called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * OkGo's callback also has onStart and progress hooks, which this one lacks.
 */
public abstract class AbsCallback<T> {
    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /** Turns the raw answer into the body (called off the main thread). */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
