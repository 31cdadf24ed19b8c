package com.selvitro.Rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

/**
 * The one Retrofit instance the screens share. Its base URL is the system property
 * "selvitro.base_url", this machine's port 8080 when it is unset. Callbacks run on the main thread,
 * so the screens can update their views and show toasts from them.
 */
public class Rest {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("selvitro.base_url", "http://127.0.0.1:8080/"))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
