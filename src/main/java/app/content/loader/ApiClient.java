package app.content.loader;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端工厂，统一 OkHttp + Retrofit 的创建逻辑。
 */
public class ApiClient {

    /**
     * 默认 Baidu API 基础 URL
     */
    private static final String BASE_URL = "https://hanyu.baidu.com/";

    /**
     * 使用默认基础 URL 创建服务实例
     */
    public static <T> T createService(Class<T> serviceClass) {
        // A new Retrofit instance is built on every call and nothing is cached.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }

    /**
     * 使用自定义 baseUrl + 连接超时创建服务实例
     */
    public static <T> T createServiceWithUrl(Class<T> serviceClass, String baseUrl) {
        // Both factory methods add the same converters; this one also sets a custom OkHttp client.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The unit is seconds, so the connect timeout is 10000 seconds, not 10 seconds.
        httpClient.connectTimeout(10000L, TimeUnit.SECONDS);

        return new Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
