/*
 * An abstract activity base that chooses its theme from the stored theme mode in preCreate and
 * sets up a shared title toolbar. initViews is final and fixes the order: store the context, let
 * the subclass run onPreInit, find the TitleToolbar, install its Toolbar as the support action
 * bar, set the title, then call onPostInit. The toolbar lookup comes after onPreInit, so any
 * layout holding the toolbar must be in place by then.
 */
package com.solnorio.android.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.tabbar.TitleToolbar;

import app.resources.AppConfig;
import app.resources.RomUtil;
import app.resources.Styles;
import app.resources.ThemeSettings;
import app.resources.ToastUtil;
import app.resources.ViewIds;

public abstract class BaseEnjoyActivity extends BaseWeActivity {

    static {
        // Runs once when the class loads, before any activity instance. It lets AppCompat load
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public Context context;
    public TitleToolbar titleToolbar;

    public final String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * When this is 1, a granted first result in onRequestPermissionsResult shows a toast and
     * resets it to 0.
     */
    public int permissionRequestState = 0;

    public abstract void onPreInit(Bundle savedInstanceState);

    @Override
    public void preCreate() {
        // THEME_DARK is the night theme and THEME_LIGHT the day theme; any other mode uses the
        // default theme.
        int mode = ThemeSettings.getThemeMode();

        switch (mode) {
            case AppConfig.THEME_DARK:
                setTheme(Styles.AppTheme_Night);
                if (RomUtil.isMiui()) {
                    // The night theme passes false to the status-bar helper; the day and default
                    // themes pass true.
                    setMiuiStatusBarDarkMode(this, false);
                }
                break;
            case AppConfig.THEME_LIGHT:
                setTheme(Styles.AppTheme_Day);
                if (RomUtil.isMiui()) {
                    setMiuiStatusBarDarkMode(this, true);
                }
                break;
            default:
                setTheme(Styles.AppTheme);
                //miui的深色问题
                if (RomUtil.isMiui()) {
                    setMiuiStatusBarDarkMode(this, true);
                }
                break;
        }
    }

    public void setToolbarTitle(CharSequence title) {
        // A null or empty title is ignored, so the toolbar keeps whatever text its layout
        // attributes set.
        if (null != titleToolbar && !TextUtils.isEmpty(title)) {
            titleToolbar.setTitle(title);
        }
    }

    public void onPostInit(Bundle savedInstanceState) {

    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        this.context = this;

        onPreInit(savedInstanceState);

        // A missing toolbar is allowed: the action bar and title steps are then skipped.
        titleToolbar = findViewById(ViewIds.we_view_toolbar);
        if (titleToolbar != null) {
            setSupportActionBar(titleToolbar.getToolbar());
            setToolbarTitle(getTitleText());
        }

        onPostInit(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //拒绝时, 什么也不做吧
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissionRequestState == 1) {
            permissionRequestState = 0;
            ToastUtil.show(this, "授权成功...");
        }
    }

    /**
     * Restarts with the same launching intent. Transitions are suppressed three ways: NO_ANIMATION
     * on the intent and overridePendingTransition(0, 0) around finish.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

}
