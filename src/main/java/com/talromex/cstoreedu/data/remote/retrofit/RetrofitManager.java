package com.talromex.cstoreedu.data.remote.retrofit;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talromex.cstoreedu.BuildConfig;
import com.talromex.cstoreedu.data.remote.api.SaleHelperApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * desc:Retrofit单例，创建访问服务器的SaleHelperApi
 * <p>
 * The base URL is the system property cstoreedu.host when it is set, else BuildConfig.HOST.
 * Bodies go through Jackson, and calls that return Observable go through RxJava.
 */
public class RetrofitManager {

    /** 设置后替代BuildConfig.HOST的系统属性 */
    public static final String HOST_PROPERTY = "cstoreedu.host";

    private static RetrofitManager instance;

    private final Retrofit retrofit;

    private RetrofitManager() {
        // Fields the app's beans do not declare are skipped instead of failing the whole response.
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * The host is read once, when the singleton is built. Retrofit needs a base URL ending in
     * "/", so one is added when missing.
     */
    public static String getBaseUrl() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.trim().length() == 0) {
            host = BuildConfig.HOST;
        }
        host = host.trim();
        return host.endsWith("/") ? host : host + "/";
    }

    public SaleHelperApi createService() {
        return retrofit.create(SaleHelperApi.class);
    }
}
