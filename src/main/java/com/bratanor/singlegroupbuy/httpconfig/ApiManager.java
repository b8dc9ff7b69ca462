/*
 * Builds one shared Retrofit DataService and hands it out through a synchronized getter. The base
 * URL last used is kept in baseUrl and compared with Constants.IP on every call, so a caller that
 * keeps the returned service misses any rebuild. Fetching it on each use avoids that.
 */
package com.bratanor.singlegroupbuy.httpconfig;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bratanor.singlegroupbuy.MyApplication;
import com.bratanor.singlegroupbuy.utils.SPUtils;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Retrofit singleton. The service is built on Constants.IP and rebuilt when Constants.IP changes;
 * every request carries the saved login token as the "token" header, and callbacks run on the
 * main thread.
 */
public class ApiManager {
    private static ApiManager instance;

    private DataService dataService;

    private String baseUrl;

    /**
     * Synchronized lazy creation, so concurrent first calls still produce a single instance.
     */
    public static synchronized ApiManager getInstence() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public synchronized DataService getDailyService() {
        // A null dataService covers the first call, and the equals check catches a changed
        // Constants.IP. Constants.IP must not be null here, because equals is called on it.
        if (dataService == null || !Constants.IP.equals(baseUrl)) {
            baseUrl = Constants.IP;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // The token is read on each request, not when the client is built, so
                            // a newly saved or removed token takes effect on the next call without
                            // a rebuild. An empty token sends no header.
                            String token = SPUtils.getString(MyApplication.getInstance(), "token", "");
                            if (!TextUtils.isEmpty(token)) {
                                request = request.newBuilder().header("token", token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            dataService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Each callback is posted to the main looper, so Retrofit callbacks
                            // can touch views directly.
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build()
                    .create(DataService.class);
        }
        return dataService;
    }
}
