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
     * The one place that reads the setting app.server (a JVM system property, e.g.
     * http://127.0.0.1:8090): when it is set, every outside URL scheme://host/path?query goes to
     * <app.server>/host/path?query instead (the local stand-in server); unset, URLs stay as they are.
     */
    public static String route(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty() || url == null || !url.matches("(?i)https?://.*")) return url;
        return server.replaceAll("/+$", "") + "/" + url.replaceFirst("(?i)^https?://", "");
    }

    /**
     * 使用默认基础 URL 创建服务实例
     */
    public static <T> T createService(Class<T> serviceClass) {
        // A new Retrofit instance is built on every call and nothing is cached.
        return new Retrofit.Builder()
                .baseUrl(route(BASE_URL))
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
        httpClient.connectTimeout(10L, TimeUnit.SECONDS);

        return new Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl(route(baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
