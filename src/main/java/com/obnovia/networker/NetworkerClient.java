/*
 * Creates Retrofit service proxies from one shared, lazily built builder that uses this package's
 * call adapter and converter factories and an OkHttp client that logs traffic. Callers pass a base
 * URL and a service interface to create, and only the first call's URL configures the builder.
 */
package com.obnovia.networker;

import android.util.Log;

import com.obnovia.networker.calladater.SSCallAdapterFactory;
import com.obnovia.networker.coverter.SSCoverterfactory;
import com.obnovia.yhservice.BuildConfig;

import java.text.SimpleDateFormat;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class NetworkerClient {

    private static Retrofit.Builder sBuilder;

    private static Retrofit.Builder generateBuilder(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(new SSCallAdapterFactory())
                .addConverterFactory(new SSCoverterfactory())
                .baseUrl(baseUrl);
        // The logging level is BODY only when BuildConfig.DEBUG is true and NONE otherwise, so
        // non-debug builds log no traffic.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                .format(System.currentTimeMillis());
                        // Each message is written at error level, tagged with epoch milliseconds
                        // plus a formatted timestamp.
                        Log.e(System.currentTimeMillis() + "=====log======" + time, message);
                    }
                }).setLevel(BuildConfig.DEBUG
                        ? HttpLoggingInterceptor.Level.BODY
                        : HttpLoggingInterceptor.Level.NONE))
                .build();
        builder.client(okHttpClient);
        return builder;
    }

    public static <T> T create(String baseUrl, Class<T> clazz) {
        // The builder is created once; later base URLs are ignored
        if (sBuilder == null) {
            sBuilder = generateBuilder(baseUrl);
        }
        // A new Retrofit instance is built from the shared builder on every call.
        return sBuilder.build().create(clazz);
    }
}
