package com.sy277.app.core.data.repository

import com.google.gson.Gson
import com.mvvm.http.rx.RxSchedulers
import com.sy277.app.config.URL
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.network.rx.RxSubscriber
import java.util.TreeMap

/** Posts one app API and hands its answer, read as the listener's own type, to the listener. */
class ApiRepository : BaseRepository() {
    fun <T> post(params: Map<String, String>, type: Class<T>, listener: OnNetWorkListener<T>) {
        val map = TreeMap(params)
        addDisposable(iApiService
            .postClaimData(URL.getHttpRequestApi(map), createPostData(map), aesKeyToken)
            .compose(RxSchedulers.io_main())
            .subscribeWith(object : RxSubscriber<BaseResponseVo<Any?>?>(map) {
                override fun onSuccess(vo: BaseResponseVo<Any?>?) {
                    val gson = Gson()
                    listener.onSuccess(gson.fromJson(gson.toJson(vo), type))
                }

                override fun onFailure(msg: String) {}
            }.addListener(listener))
        )
    }
}
