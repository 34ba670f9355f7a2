/*
 * Holds app-wide state in a single enum instance: the Application, process name, app id, debug
 * flag and a theme mode. init stores these values, sets up ApiConfig and ContextHolder, then
 * builds two Retrofit clients that share one Gson and one base URL. When the stored mode is SYSTEM
 * or LIGHT_ACTIVE, the theme getters read the Application's configuration, so init must run first.
 */
package app.resources;

import android.app.Application;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornelio.malt.api.retrofit.JsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public enum AppConfig {
    INSTANCE;
    public Application application;
    /**
     * Built with default settings, and both Retrofit instances convert JSON through this one
     * object.
     */
    public static final Gson gson = new GsonBuilder()
            .create();
    /**
     * 客户端标识
     */
    public static final String ANDROID = "Android";
    /**
     * 当前主题状态
     * 明亮 浅色 暗黑
     * 非实时,会被改变,但是默认值恒定.
     */
    public static final int THEME_LIGHT = 1;
    public static final int THEME_DARK = 0;
    public static final int THEME_SYSTEM = 2;
    public static final int THEME_DARK_ACTIVE = 3;
    public static final int THEME_LIGHT_ACTIVE = 4;
    public int themeMode = THEME_SYSTEM;//默认跟随系统
    /**
     * Resolves the two modes that depend on the night flag and writes the result back into
     * themeMode. For example, with SYSTEM stored and the device in night mode, this returns
     * THEME_DARK and stores it. Later calls then return THEME_DARK without rereading the
     * configuration, until setThemeMode changes the field. LIGHT, DARK and DARK_ACTIVE are
     * returned as stored.
     */
    public static int getThemeMode() {
        if(INSTANCE.themeMode == THEME_SYSTEM) {
            if ((INSTANCE.application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                INSTANCE.themeMode = THEME_DARK;
                return THEME_DARK;
            } else {
                INSTANCE.themeMode = THEME_LIGHT;
                return THEME_LIGHT;
            }
        }else  if(INSTANCE.themeMode == THEME_LIGHT_ACTIVE) {
            if ((INSTANCE.application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                INSTANCE.themeMode = THEME_DARK_ACTIVE;
                return THEME_DARK_ACTIVE;
            } else {
                INSTANCE.themeMode = THEME_LIGHT;
                return THEME_LIGHT;
            }
        }else{
            return INSTANCE.themeMode;
        }
    }
    public static void setThemeMode(int themeMode) {
        INSTANCE.themeMode = themeMode;
    }

    public static boolean isDarkMode() {
        // The first call may rewrite themeMode, so the second call reads the already resolved
        // value. For example, SYSTEM at night gives DARK and then DARK, so this returns true.
        return getThemeMode() == THEME_DARK || getThemeMode() == THEME_DARK_ACTIVE;
    }

    public String processName;
    public String appId;
    public boolean debug;

    public static void init(Application application, String appToken, int versionCode, String channelCode, boolean debug) {
        INSTANCE.application = application;
        // ApiConfig is set up here, before initServices reads ApiConfig.getBaseUrl(). The debug
        // flag also decides whether HTTP bodies are logged.
        ApiConfig.init(debug, versionCode, channelCode, ANDROID);
        ContextHolder.init(application);
        INSTANCE.processName = ProcessUtils.getProcessName(application);
        INSTANCE.appId = appToken;
        INSTANCE.debug = debug;
        initServices(debug);
    }


    /**
     * Both services share one base URL. ApiService gets RequestInterceptor and short limits (5s
     * connect, 20s read and write). ApiRequestFactoryStream has no interceptor and allows reads of
     * up to 220s.
     */
    public static void initServices(boolean enableLog) {
        ApiService.setRetrofit(createRetrofitWithInterceptor(ApiConfig.getBaseUrl(), enableLog));
        ApiRequestFactoryStream.getInstance().setRetrofit(createRetrofit(ApiConfig.getBaseUrl(), enableLog));
    }

    public static Retrofit createRetrofit(String baseUrl, boolean enableLog) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // With logging on, headers and full request and response bodies are logged.
        if (enableLog) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
        builder.retryOnConnectionFailure(true);
        // Connect and write limits are 30s and 120s, wider than the intercepted client's.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(220, TimeUnit.SECONDS);
        return new Retrofit.Builder().baseUrl(baseUrl).client(builder.build()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(JsonConverterFactory.create(gson)).build();
    }

    public static Retrofit createRetrofitWithInterceptor(String baseUrl, boolean enableLog) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (enableLog) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
        // The logger is added first, so it is the outer interceptor. It logs each request before
        // RequestInterceptor sees it, and each response after RequestInterceptor returns.
        builder.addInterceptor(new RequestInterceptor());
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        return new Retrofit.Builder().baseUrl(baseUrl).client(builder.build()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(JsonConverterFactory.create(gson)).build();
    }

}
