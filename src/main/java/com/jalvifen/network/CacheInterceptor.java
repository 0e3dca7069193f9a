package com.jalvifen.network;

import android.content.Context;

import com.jalvifen.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    private Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Network availability is checked on every request, so the same URL can switch between the
        // two branches.
        if (NetworkUtils.isNetworkAvailable(context)) {
            int maxAge = 60; // read from cache for 60 seconds
            return chain.proceed(request).newBuilder().removeHeader("Pragma").removeHeader("Cache-Control").header("Cache-Control", "public, max-age=" + maxAge).build();
        } else {
            // 60*60*24*30 = 2,592,000 seconds. When offline, the request itself is also rebuilt
            // with CacheControl.FORCE_CACHE before it goes down the chain.
            int maxStale = 60 * 60 * 24 * 30; // tolerate 30 days stale
            return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()).newBuilder().removeHeader("Pragma").removeHeader("Cache-Control").header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
        }
    }
}
