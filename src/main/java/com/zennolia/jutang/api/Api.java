package com.zennolia.jutang.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one ApiStores service. Its base URL and the H5 pages' host come from the system property
 * "jutang.host"; without it the default host is used.
 */
public class Api {
    public static final String HOST_PROPERTY = "jutang.host";
    public static final String DEFAULT_HOST = "http://203.0.113.10/";

    private static volatile ApiStores apiStores;

    public static ApiStores getDefault() {
        if (apiStores == null) {
            synchronized (Api.class) {
                if (apiStores == null) {
                    apiStores = new Retrofit.Builder()
                            .baseUrl(host())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(ApiStores.class);
                }
            }
        }
        return apiStores;
    }

    /**
     * The configured base URL, always ending with "/" as Retrofit requires.
     */
    public static String host() {
        String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        return host.endsWith("/") ? host : host + "/";
    }
}
