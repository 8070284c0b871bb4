package com.zendenor.insurance.plugin;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpPlugin {
    private OkHttpPlugin() {
    }

    private static OkHttpPlugin okHttpPlugin = new OkHttpPlugin();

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
                .addInterceptor(new LoggerInterceptor("[fht_mall]", true))
                .connectTimeout(1200000L, TimeUnit.MILLISECONDS)
                .writeTimeout(120000L, TimeUnit.MILLISECONDS)
                .readTimeout(1200000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }
}
