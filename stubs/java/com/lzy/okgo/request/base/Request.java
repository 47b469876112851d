// Stands in for com.lzy.okgo.request.base.Request (OkGo 3.x): url + params, run on OkHttp, callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        params.putAll(map);
        return (R) this;
    }

    /** The OkHttp request this one sends. */
    public abstract okhttp3.Request generateRequest();

    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** onSuccess (2xx, body converted) or onError, then onFinish; all on the main thread. */
    public void execute(final AbsCallback<T> callback) {
        // Unlike OkGo, this stub never calls callback.onStart and uses no cache mode. Each call
        // goes straight to the network.
        final Handler main = OkGo.getInstance().getDelivery();
        getRawCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, Response.error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> r;
                try {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code());
                    r = Response.success(callback.convertResponse(raw));
                } catch (Throwable t) {
                    r = Response.error(t);
                } finally {
                    raw.close();
                }
                deliver(main, callback, r);
            }
        });
    }

    private static <T> void deliver(Handler main, AbsCallback<T> callback, Response<T> r) {
        main.post(() -> {
            if (r.isSuccessful()) callback.onSuccess(r);
            else callback.onError(r);
            callback.onFinish();
        });
    }
}
