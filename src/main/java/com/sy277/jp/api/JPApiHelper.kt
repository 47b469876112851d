/*
 * apiCall turns T into a full generic Type with a reified TypeToken and passes it to post. post
 * runs the request on the calling thread and rebuilds the answer as BaseResponseVo<T> through a
 * Gson round trip. isOk reduces any BaseVo, or null, to a success flag.
 */
package com.sy277.jp.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sy277.app.config.URL
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.BaseVo
import java.lang.reflect.Type

/** App API calls for the jp pages: posts the map (its "api") and waits for the answer; null on failure. */
object JPApiHelper : BaseRepository() {
    inline fun <reified T> apiCall(map: Map<String, String>): BaseResponseVo<T>? =
        post(map, object : TypeToken<BaseResponseVo<T>>() {}.type)

    fun <T> post(map: Map<String, String>, type: Type): BaseResponseVo<T>? = try {
        // blockingFirst waits on the calling thread for the first emission, so post must not be
        // called from the main thread.
        val vo = iApiService.postClaimData(URL.getHttpRequestApi(map), createPostData(map), aesKeyToken).blockingFirst()
        Gson().run { fromJson<BaseResponseVo<T>>(toJson(vo), type) }
    } catch (e: Exception) {
        null
    }
}

fun isOk(r: BaseVo?): Boolean = r?.isStateOK() == true
