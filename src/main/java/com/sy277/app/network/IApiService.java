/*
 * Declares a single Retrofit call: a POST to a caller-given URL with a raw body and a token
 * header, answered as a Flowable of the base response.
 */
package com.sy277.app.network;

import com.sy277.app.core.data.model.BaseResponseVo;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IApiService {
    @POST
    Flowable<BaseResponseVo<Object>> postClaimData(@Url String url, @Body RequestBody body, @Header("token") String token);
}
