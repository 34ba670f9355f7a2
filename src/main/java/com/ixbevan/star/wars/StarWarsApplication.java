package com.ixbevan.star.wars;

import android.app.Application;
import android.os.Build;

import java.io.File;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ext.AppSdk;

import app.resources.ApiRequestFactoryStream;
import app.resources.AppConfig;
import app.resources.AudioPlayer;
import app.resources.ClickGuard;
import app.resources.DatabaseManager;
import app.resources.PrefsUtil;
import app.resources.RemoteApi;
import app.resources.SecurePrefs;
import app.resources.UrlUtil;

public class StarWarsApplication extends Application {

    /** The app's version code, as the update check compares it (MAct). */
    public static final int VERSION_CODE = 109072;
    /**
     * Set in onCreate, so it is null before the application has been created.
     */
    private static StarWarsApplication instance;
    private static boolean sdkReady;
    private String codeId;
    private String keyId;
    private AudioPlayer player;

    public static StarWarsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the initialisers below can already reach the application through
        // getInstance.
        instance = this;
        PrefsUtil.init(this);
        SecurePrefs.init(this);
        DatabaseManager.init(this);
        DatabaseManager.getInstance().open();
        AppSdk.init(this);
        // Set once at start from the license check; later calls to setSdkReady can change it.
        setSdkReady(ClickGuard.isLicenseValid());
        AppConfig.init(this, getPackageName(), VERSION_CODE, "default", isDebug());
        RemoteApi.initService(ApiRequestFactoryStream.getInstance().retrofit);
        // Read after PrefsUtil.init. With no stored choice, mode 1 (light) applies.
        setThemeMode(PrefsUtil.getInt("sp_key_theme", 1));
    }

    public boolean isSdkReady() {
        return sdkReady;
    }

    public static void setSdkReady(boolean ready) {
        sdkReady = ready;
    }

    public boolean isDebug() {
        // Passed to AppConfig at start; it is always false here.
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

    /** The one audio player (main thread). */
    public AudioPlayer getPlayer() {
        // Created lazily and unsynchronised, so it relies on main-thread use.
        if (player == null) player = new AudioPlayer();
        return player;
    }

    public void playUrl(String url) {
        getPlayer().play(UrlUtil.redirect(url));
    }

    public void playFile(File file) {
        getPlayer().play(file.getAbsolutePath());
    }

    /** The theme mode in force (AppConfig's): 0 dark, 1 light; 2 and 4 resolve by the system's night flag. */
    public static int getThemeMode() {
        return AppConfig.getThemeMode();
    }

    /** Applies a theme mode (numbered as getThemeMode) to the screens created from now on. */
    public static void setThemeMode(int mode) {
        AppConfig.setThemeMode(mode);
    }

    /** The style of themed contexts and dialogs: night for the dark modes, else day. */
    public static int getThemeStyle() {
        int mode = getThemeMode();
        // Only the two dark constants give the night style. Every other mode, the system-following
        // ones included, gets the day style.
        return mode == AppConfig.THEME_DARK || mode == AppConfig.THEME_DARK_ACTIVE ? R.style.AppTheme_Night : R.style.AppTheme_Day;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
