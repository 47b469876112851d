// Stands in for com.lzy.okgo.callback.AbsCallback (OkGo 3.x): callback with empty defaults; errors are printed.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart(Request<T, ?> request) {
    }

    @Override
    public void onError(Response<T> response) {
        Throwable t = response.getException();
        if (t != null) t.printStackTrace();
    }

    @Override
    public void onFinish() {
    }
}
