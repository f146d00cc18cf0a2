/*
 * Builds the single RetrofitApi instance the app uses and hands it out from a static getter.
 * getRetrofitApi creates it lazily with Gson parsing, the RxJava call adapter and an OkHttp client
 * from initOkHttp. Later calls return the cached instance.
 */
package com.veltera.miyou.retrofit;

import com.veltera.miyou.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitNet {

    private static RetrofitApi retrofitApi;
    private static OkHttpClient okHttpClient = new OkHttpClient();

    public static RetrofitApi getRetrofitApi() {
        // A new client is built on every call, but Retrofit uses only the one present when
        // retrofitApi is first created.
        okHttpClient = initOkHttp();
        if (retrofitApi == null) {
            // Retrofit.Builder rejects a Constant.BASEURL without a trailing slash, and the
            // relative @POST paths in RetrofitApi are appended after it.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(Constant.BASEURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofitApi = retrofit.create(RetrofitApi.class);
            return retrofitApi;
        }
        return retrofitApi;
    }


    public static OkHttpClient initOkHttp() {
        // A connection attempt gives up after 10 seconds, and the failure reaches
        // ProgressSubscriber.onError as a toast.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .build();
    }


}
