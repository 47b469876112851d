/*
 * Base for data sources. request builds a form body from the map and posts it with the user token
 * through IApiService. RxSchedulers moves the work off the main thread, and the answer is
 * converted to the caller's type before the listener is called. Every subscription goes into one
 * CompositeDisposable.
 */
package com.sy277.app.core.data;

import com.google.gson.Gson;
import com.mvvm.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.network.HttpHelper;
import com.sy277.app.network.IApiService;
import com.sy277.app.network.rx.RxSubscriber;

import java.lang.reflect.Type;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class BaseRepository {
    protected IApiService iApiService = HttpHelper.api();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /** A form body of the map's entries. */
    public RequestBody createPostData(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            // Null values are left out of the body: {api=x, page=null} posts only api=x.
            if (e.getValue() != null) builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** The token header: the signed-in user's token. */
    protected String getAesKeyToken() {
        // Null when no user is signed in.
        return UserInfoModel.getInstance().isLogined() ? UserInfoModel.getInstance().getUserInfo().token : null;
    }

    /** Posts an app API (map's "api") and hands the whole answer to the listener as the given type. */
    public <V> void request(Map<String, String> map, Type type, OnNetWorkListener<V> listener) {
        request(URL.getHttpRequestApi(map), map, type, listener);
    }

    public <V> void request(String url, Map<String, String> map, Type type, OnNetWorkListener<V> listener) {
        addDisposable(iApiService.postClaimData(url, createPostData(map), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo<Object>>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo<Object> vo) {
                        // Gson round trip: the answer, parsed with an untyped data field, is
                        // re-serialised and read again as type. So type must describe the whole
                        // answer, such as GameListVo, not only data.
                        Gson gson = new Gson();
                        // With a null listener the request still runs and its result is dropped.
                        if (listener != null) listener.onSuccess(gson.fromJson(gson.toJson(vo), type));
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }.addListener(listener)));
    }

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
}
