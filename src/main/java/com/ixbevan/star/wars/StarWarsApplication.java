package com.ixbevan.star.wars;

import android.app.Application;
import android.os.Build;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ext.AppSdk;

import app.resources.ApiRequestFactoryStream;
import app.resources.AppConfig;
import app.resources.ClickGuard;
import app.resources.DatabaseManager;
import app.resources.PrefsUtil;
import app.resources.RemoteApi;
import app.resources.SecurePrefs;

public class StarWarsApplication extends Application {

    /** The app's version code, as the update check compares it (MAct). */
    public static final int VERSION_CODE = 109072;
    private static StarWarsApplication instance;
    private static boolean sdkReady;
    private String codeId;
    private String keyId;

    public static StarWarsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefsUtil.init(this);
        SecurePrefs.init(this);
        DatabaseManager.init2(this);
        DatabaseManager.getInstance().open();
        AppSdk.init(this);
        setSdkReady(ClickGuard.isLicenseValid());
        AppConfig.init(this, getPackageName(), VERSION_CODE, "default", isDebug());
        RemoteApi.initService(ApiRequestFactoryStream.getInstance().retrofit);
        setThemeMode(getThemeMode());
    }

    public boolean isSdkReady() {
        return sdkReady;
    }

    public static void setSdkReady(boolean ready) {
        sdkReady = ready;
    }

    public boolean isDebug() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /** The theme mode the user picked (pref sp_key_theme): 0 dark, 1 light, 2 system, 3/4 dark/light following the system. */
    public static int getThemeMode() {
        return PrefsUtil.getInt("sp_key_theme", 1);
    }

    /** Applies a theme mode (numbered as getThemeMode) to the screens created from now on. */
    public static void setThemeMode(int mode) {
        AppConfig.setThemeMode(mode);
    }

    /** The style of themed contexts and dialogs: night for the dark modes, else day. */
    public static int getThemeStyle() {
        int mode = getThemeMode();
        return mode == 0 || mode == 3 ? R.style.AppTheme_Night : R.style.AppTheme_Day;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
