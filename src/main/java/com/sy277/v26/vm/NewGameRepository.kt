/*
 * Sends three kinds of POST requests: a page of reservable games, a page of first-release games,
 * and a reserve toggle for one game. Each method puts the parameters in a TreeMap, so keys stay in
 * sorted order, with "api" naming the endpoint. The same map builds the URL, the request body
 * through createPostData, and the RxSubscriber. The call runs through RxSchedulers.io_main(), and
 * the subscription is handed to addDisposable. On success, the response is turned back into JSON
 * and parsed again as the listener's own type before it reaches the listener.
 */
package com.sy277.v26.vm

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mvvm.http.rx.RxSchedulers
import com.sy277.app.config.URL
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.game.GameAppointmentOpVo
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.network.rx.RxSubscriber
import com.sy277.app1.model.game.GameBookVo
import com.sy277.app1.model.game.GameFirstVo
import java.util.TreeMap

class NewGameRepository : BaseRepository() {
    /**
     * 首页游戏预约
     */
    fun xyyy(page: Int, onNetWorkListener: OnNetWorkListener<GameBookVo>?) {
        // Only page changes between calls; pagecount is fixed at 12, so page 2 asks for items 13
        // to 24.
        val map = TreeMap<String, String?>()
        map["api"] = "reserve_gamelist_v2"
        map["page"] = page.toString()
        map["pagecount"] = "12"
        val requestBody = createPostData(map)
        addDisposable(iApiService
            .postClaimData(URL.getHttpRequestApi(map), requestBody, aesKeyToken)
            .compose(RxSchedulers.io_main())
            .subscribeWith(object : RxSubscriber<BaseResponseVo<GameBookVo?>?>(map) {
                // The generic BaseResponseVo is serialized and read back as GameBookVo, so fields
                // only carry over when their JSON names match.
                override fun onSuccess(baseResponseVo: BaseResponseVo<GameBookVo?>?) {
                    val gson = Gson()
                    val vo = gson.fromJson<GameBookVo>(
                        gson.toJson(baseResponseVo),
                        object : TypeToken<GameBookVo>() {}.type
                    )
                    // Listener is optional; with null the parsed value is dropped.
                    onNetWorkListener?.onSuccess(vo)
                }

                override fun onFailure(msg: String) {
                }
            }.addListener(onNetWorkListener))
        )
    }

    /**
     * 首发
     */
    fun xysf(page: Int, onNetWorkListener: OnNetWorkListener<GameFirstVo>?) {
        val map = TreeMap<String, String?>()
        map["api"] = "gamelist_first"
        map["page"] = page.toString()
        map["pagecount"] = "12"
        val requestBody = createPostData(map)
        addDisposable(iApiService
            .postClaimData(URL.getHttpRequestApi(map), requestBody, aesKeyToken)
            .compose(RxSchedulers.io_main())
            .subscribeWith(object : RxSubscriber<BaseResponseVo<GameFirstVo?>?>(map) {
                // Same Gson round trip as the reservation list, targeting GameFirstVo.
                override fun onSuccess(baseResponseVo: BaseResponseVo<GameFirstVo?>?) {
                    val gson = Gson()
                    val vo = gson.fromJson<GameFirstVo>(
                        gson.toJson(baseResponseVo),
                        object : TypeToken<GameFirstVo>() {}.type
                    )
                    onNetWorkListener?.onSuccess(vo)
                }

                override fun onFailure(msg: String) {}
            }.addListener(onNetWorkListener))
        )
    }

    /**
     * 预约游戏
     */
    fun yy(gameid: String, onNetWorkListener: OnNetWorkListener<GameAppointmentOpVo>?) {
        // Takes only the game id with no page; the server's reply says whether it reserved or
        // cancelled.
        val map = TreeMap<String, String>()
        map["api"] = "reserve"
        map["gameid"] = gameid
        val requestBody = createPostData(map)
        addDisposable(iApiService
            .postClaimData(URL.getHttpRequestApi(map), requestBody, aesKeyToken)
            .compose(RxSchedulers.io_main())
            .subscribeWith(object : RxSubscriber<BaseResponseVo<GameAppointmentOpVo?>?>(map) {
                // Parsed as GameAppointmentOpVo, whose op field the view model reads to tell the
                // two outcomes apart.
                override fun onSuccess(baseResponseVo: BaseResponseVo<GameAppointmentOpVo?>?) {
                    val gson = Gson()
                    val vo = gson.fromJson<GameAppointmentOpVo>(
                        gson.toJson(baseResponseVo),
                        object : TypeToken<GameAppointmentOpVo>() {}.type
                    )
                    onNetWorkListener?.onSuccess(vo)
                }

                override fun onFailure(msg: String) {
                }
            }.addListener(onNetWorkListener))
        )
    }
}
