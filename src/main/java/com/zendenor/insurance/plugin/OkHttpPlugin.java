package com.zendenor.insurance.plugin;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpPlugin {
    private OkHttpPlugin() {
    }

    private static OkHttpPlugin okHttpPlugin = new OkHttpPlugin();

    /**
     * The setting that points the app at another server: when this system property holds a base
     * URL, every request goes there with its path and query kept; unset, URLs stay as written.
     */
    public static final String SERVER_URL_PROPERTY = "fht.server.url";

    public static OkHttpPlugin getInstance() {
        return okHttpPlugin;
    }

    /**
     * Installs the shared OkHttpUtils client, so every request logs through the "[fht_mall]"
     * interceptor. Connect and read time out after 1200000 ms = 20 min, write after 120000 ms = 2
     * min.
     */
    public void init() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_URL_PROPERTY, ""));
                    if (server == null) {
                        return chain.proceed(chain.request());
                    }
                    HttpUrl url = chain.request().url().newBuilder().scheme(server.scheme())
                            .host(server.host()).port(server.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .addInterceptor(new LoggerInterceptor("[fht_mall]", true))
                .connectTimeout(1200000L, TimeUnit.MILLISECONDS)
                .writeTimeout(120000L, TimeUnit.MILLISECONDS)
                .readTimeout(1200000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }
}
