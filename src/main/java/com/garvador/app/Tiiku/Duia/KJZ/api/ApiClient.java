/*
 * Builds one shared Retrofit service for the app's servers. host can point any server address at a
 * single override server. The service answers on the main thread and handles RxJava2 Observables,
 * raw strings and Gson JSON.
 */
package com.garvador.app.Tiiku.Duia.KJZ.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's connection to its servers. The system property app.server (e.g.
 * http://127.0.0.1:8080/) points every server address the app uses at one server; unset, the
 * app's own hosts stay.
 */
public class ApiClient {
    /**
     * Computed once when the class loads, so setting app.server after that does not move the API
     * base address.
     */
    public static final String BASE_URL = host("https://api.example/");
    private static ApiService service;

    /** url with its scheme and host replaced by the app.server setting, when that is set. */
    public static String host(String url) {
        // An empty or missing property leaves the address unchanged.
        String server = System.getProperty("app.server", "");
        if (server.isEmpty()) {
            return url;
        }
        return server.replaceAll("/+$", "") + url.replaceFirst("^[a-z]+://[^/]+", "");
    }

    public static synchronized ApiService getService() {
        // Built lazily under the class lock, so every caller gets the same instance even on the
        // first concurrent use.
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    // Callbacks run on the main thread, where they touch the screens.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
