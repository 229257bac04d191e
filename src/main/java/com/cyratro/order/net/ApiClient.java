/*
 * Builds the app's single Retrofit client and exposes the OrderApi proxy through a singleton that
 * is created on first use. Each request passes through three OkHttp interceptors in the order they
 * are added: logging, then the token header, then cache-control handling. Only after those does it
 * reach OkHttp's disk cache and the network. The token is read from SpHelper on every call, so a
 * new login takes effect without rebuilding the client.
 */
package com.cyratro.order.net;

import android.util.Log;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.cyratro.library.util.AppInfo;
import com.cyratro.order.AppConfig;
import com.cyratro.order.AppContext;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.util.SpHelper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiClient {

    public OrderApi api;
    private Retrofit retrofit;

    private ApiClient() {
        //OkHttp 日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full bodies. Logging is the outermost interceptor, so the logged
        // request does not yet carry the token header added later.
        if (AppConfig.logEnabled) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        CacheInterceptor cacheInterceptor = new CacheInterceptor();
        File cacheFile = new File(AppContext.getInstance().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes, stored in a "cache" folder under the app cache
        // directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //缓存路径和容量
        //OkHttp 客户端
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(cacheInterceptor)
                .cache(cache)
                .build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(AppConfig.apiBaseUrl)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Retrofit turns each OrderApi method into a call. The RxJava adapter makes those calls
        // return Observables, and JsonConverterFactory reads and writes the bodies.
        api = retrofit.create(OrderApi.class);
    }

    /**
     * The JVM initializes SingletonHolder only on the first call, so the constructor and its cache
     * setup run once.
     */
    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    class TokenInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read fresh on each request. With no stored token, or a null token, the request goes
            // out unchanged.
            TokenData tokenData = SpHelper.getObject("sp_token_data", TokenData.class);
            if (tokenData != null && tokenData.getToken() != null) {
                // header() replaces any token header already present on the request.
                request = request.newBuilder()
                        .header("token", tokenData.getToken())
                        .build();
            }
            return chain.proceed(request);
        }
    }

    class CacheInterceptor implements Interceptor {
        public CacheInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // FORCE_CACHE serves the stored response even if it is stale. When nothing is cached,
            // OkHttp answers with a 504 instead of using the network.
            if (!AppInfo.isNetworkAvailable(AppContext.getInstance())) {  //没网强制从缓存读取
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Log.d("Okhttp", "no network");
            }
            Response response = chain.proceed(request);
            // Connectivity is checked again after the call, so the result may differ from the
            // first check.
            if (AppInfo.isNetworkAvailable(AppContext.getInstance())){
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder()
                        .header("Cache-Control",     cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }else{
                // 28 * 24 * 60 * 60 = 2,419,200 seconds, so offline responses advertise a 28-day
                // stale limit.
                return response.newBuilder()
                        .header("Cache-Control",     "public, only-if-cached, max-stale=" + 28 * 24 * 60 * 60)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    }

    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

}
