package com.jalvifen.network;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP client and the Retrofit service. The Java system property network.host (for
 * example http://127.0.0.1:8080), when set, sends every request to that scheme, host and port
 * with its path and query unchanged. It is read at each request.
 */
public class NetworkInitializer {
    public static final String BASE_URL = "http://api.sportsfeed.example/";
    public static final String HOST_PROPERTY = "network.host";
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static NetworkInitializer instance;

    private final NfcFootballService service;

    private NetworkInitializer(Context context) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl host = hostOverride();
                if (host == null) {
                    return chain.proceed(request);
                }
                HttpUrl url = request.url().newBuilder()
                        .scheme(host.scheme())
                        .host(host.host())
                        .port(host.port())
                        .build();
                // A fixed Host header would name the original server; OkHttp sets the new one.
                return chain.proceed(request.newBuilder().url(url).removeHeader("Host").build());
            }
        });
        clientBuilder.addInterceptor(new CacheInterceptor(context));
        clientBuilder.cache(new Cache(new File(context.getCacheDir(), "http_cache"), CACHE_SIZE));

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(NfcFootballService.class);
    }

    private static HttpUrl hostOverride() {
        String value = System.getProperty(HOST_PROPERTY);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        HttpUrl host = HttpUrl.parse(value.trim());
        if (host == null) {
            throw new IllegalArgumentException(HOST_PROPERTY + " is not an http(s) URL: " + value);
        }
        return host;
    }

    /**
     * Builds a new client and service; the application calls it when it starts.
     */
    public static void init(Context context) {
        instance = new NetworkInitializer(context);
    }

    public static NetworkInitializer getInstance() {
        return instance;
    }

    public NfcFootballService getService() {
        return service;
    }
}
