/*
 * Builds one OkHttpClient and one Retrofit IApiService lazily, each behind a synchronized getter
 * so the first caller creates it and later callers share it. The API is built on client(), so its
 * calls pass through the same redirecting interceptor.
 */
package com.sy277.app.network;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one OkHttpClient of the app (Retrofit and OkGo). When the system property sy277.server is set
 * (e.g. http://127.0.0.1:18277), every request (Retrofit, OkGo, Glide) goes to that server, keeping its path and query.
 */
public class HttpHelper {
    private static OkHttpClient client;
    private static IApiService api;

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                // The property is read on every request, so setting or clearing it takes effect on
                // the next call without rebuilding the client.
                String server = System.getProperty("sy277.server");
                if (server != null && !server.isEmpty()) {
                    // Only scheme, host and port are taken from the property, so the request keeps
                    // its own path and query; a value HttpUrl.get cannot parse throws
                    // IllegalArgumentException.
                    HttpUrl to = HttpUrl.get(server);
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
                }
                return chain.proceed(request);
            }).build();
        }
        return client;
    }

    public static synchronized IApiService api() {
        if (api == null) {
            // postClaimData passes its URL through @Url, so this base URL applies only when that
            // URL is relative.
            api = new Retrofit.Builder().baseUrl("https://api.sy277.example/").client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(IApiService.class);
        }
        return api;
    }
}
