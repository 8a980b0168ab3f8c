package com.obnovia.networker.retrofit;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * Thin wrapper over retrofit2.Retrofit: the builder only collects the settings, and every
 * build() makes a new retrofit2.Retrofit from them, so one Builder can be built many times.
 */
public class Retrofit {

    private final retrofit2.Retrofit mRetrofit;

    private Retrofit(retrofit2.Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    /** Creates an implementation of the service interface. */
    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    public static class Builder {

        private final retrofit2.Retrofit.Builder mBuilder = new retrofit2.Retrofit.Builder();

        public Builder() {
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            mBuilder.addCallAdapterFactory(factory);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            mBuilder.addConverterFactory(factory);
            return this;
        }

        /** The base URL must end with "/". */
        public Builder baseUrl(String baseUrl) {
            mBuilder.baseUrl(baseUrl);
            return this;
        }

        public Builder client(OkHttpClient client) {
            mBuilder.client(client);
            return this;
        }

        /** retrofit2's build() copies the factory lists, so it may be called again. */
        public Retrofit build() {
            return new Retrofit(mBuilder.build());
        }
    }
}
