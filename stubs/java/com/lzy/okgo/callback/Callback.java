// Stands in for com.lzy.okgo.callback.Callback (OkGo 3.x): the request callback, called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ?> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Turns the raw answer into the body (called off the main thread). */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
