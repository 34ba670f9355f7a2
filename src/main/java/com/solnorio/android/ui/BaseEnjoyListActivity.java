/*
 * An abstract base activity for paged list screens built on a MessageAdapter, RecyclerView and
 * RefreshableLayout. Set-up runs in a fixed order: preCreate picks the theme, the final initViews
 * calls onInitView, installs the toolbar, then onPostInit and onAfterInit. onPostCreate then calls
 * afterCreate, which shows the loading indicator and asks the subclass for data through
 * onInitData. While data changes, adapterDataObserver keeps the adapter's empty view in step with
 * its item count, and finishRefresh ends the loading and refresh state when a request completes.
 */
package com.solnorio.android.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.views.EmptyViewInfo;

import app.resources.AppConfig;
import app.resources.AppConstants;
import app.resources.ListItem;
import app.resources.MessageAdapter;
import app.resources.RefreshableLayout;
import app.resources.RomUtil;
import app.resources.Styles;
import app.resources.ThemeSettings;
import app.resources.ToastUtil;
import app.resources.ViewIds;

public abstract class BaseEnjoyListActivity<T extends ListItem> extends BaseWeActivity {

    public TitleToolbar titleToolbar;

    public MessageAdapter<T> adapter;
    public RecyclerView recyclerView;
    public RefreshableLayout refreshLayout;

    /**
     * Paging starts at page 1 here, with pageSize 10.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * finishRefresh resets this flag; subclasses use it to track whether a request is in flight.
     */
    public boolean loading = false;
    public boolean refreshing = false;
    public EmptyViewInfo emptyViewInfo;


    /**
     * Called from afterCreate after the loading indicator is shown. finishRefresh is expected when
     * loading ends, since it dismisses that indicator.
     */
    public abstract void onInitData();

    public abstract void onInitView(Bundle savedInstanceState);

    public void onPostInit(Bundle savedInstanceState) {

    }

    //初始化全部完成之后回调
    public void onAfterInit() {

    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        onInitView(savedInstanceState);

        titleToolbar = findViewById(ViewIds.we_view_toolbar);
        if (titleToolbar != null) {
            setSupportActionBar(titleToolbar.getToolbar());
            setToolbarTitle(getTitleText());
        }

        onPostInit(savedInstanceState);
        // onAfterInit also runs again on each setEmptyViewInfo call, so overrides may run more
        // than once.
        onAfterInit();

    }

    /**
     * Dismisses the loading indicator and ends both the pull-to-refresh and load-more animations
     * with success true before clearing loading.
     */
    public void finishRefresh() {
        dismissLoading();
        if (null != refreshLayout) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
        loading = false;
    }

    /********************************************************

     * 权限处理
     ******************************************************/

    public final String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public int permissionRequestState = 0;

    /**
     * 检查是否有存储卡写文件权限
     * 未授权时发起权限请求, 并返回false.
     */
    public boolean checkStoragePermission() {
        // On API 30 (R) and above, this returns true without any check or request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        } else {
            if (checkSelfPermission(requiredPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                // The result arrives in onRequestPermissionsResult with request code 6699. false
                // tells the caller to wait for that result.
                ActivityCompat.requestPermissions(this, requiredPermissions, 6699);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //拒绝时, 什么也不做吧
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissionRequestState == 1) {
            permissionRequestState = 0;
            ToastUtil.show(this, "授权成功...");
        }
    }

    ////////////////////////////////////权限处理/////////////////////////////////////////////////////

    public void restartActivity() {
        // Reuses the current intent. finish runs before startActivity, with transitions suppressed
        // by the flag and both overridePendingTransition(0, 0) calls.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Each structural change re-evaluates the empty view. onItemRangeChanged keeps the default
     * empty body, so in-place item updates do not trigger a check.
     */
    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateEmptyView();
        }
    };

    /**
     * Does nothing until both emptyViewInfo and adapter are set. With 0 data items and no empty
     * view, it adds one and stops the refresh spinner. With, say, 3 items, it removes the empty
     * view. The getEmptyViewCount check keeps repeated empty notifications from adding a second
     * empty view.
     */
    public void updateEmptyView() {
        if (emptyViewInfo != null && adapter != null) {
            boolean empty = adapter.getDataCount() == 0;
            if (empty) {
                if (adapter.getEmptyViewCount() == 0) {
                    adapter.addEmptyView(emptyViewInfo);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            } else {
                adapter.removeEmptyView(emptyViewInfo);
            }
        }
    }

    public void setToolbarTitle(CharSequence title) {
        if (null != titleToolbar && !TextUtils.isEmpty(title)) {
            titleToolbar.setTitle(title);
        }
    }

    public void setToolbarTitle(int titleId) {
        // Unlike the CharSequence overload, this passes the resource id on without an emptiness
        // check.
        if (null != titleToolbar) {
            titleToolbar.setTitle(titleId);
        }
    }


    public void setEmptyViewInfo(EmptyViewInfo emptyViewInfo) {
        // Only the first call stores its argument. Later calls keep the existing info but still
        // run onAfterInit.
        if (this.emptyViewInfo == null) {
            this.emptyViewInfo = emptyViewInfo;
        }
        onAfterInit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Data loading starts here rather than in initViews, after the platform's post-create
        // step.
        afterCreate(savedInstanceState);
    }

    public void afterCreate(Bundle savedInstanceState) {
        showLoadingFor(AppConstants.LOADING);
        onInitData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Same theme selection as BaseEnjoyActivity, including the status-bar flag: false for the
     * night theme, true otherwise.
     */
    @Override
    public void preCreate() {
        // THEME_DARK is night, THEME_LIGHT is day, and anything else uses the default theme, with the same MIUI
        // status bar handling.
        int mode = ThemeSettings.getThemeMode();

        switch (mode) {
            case AppConfig.THEME_DARK:
                setTheme(Styles.AppTheme_Night);
                if (RomUtil.isMiui()) {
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
}
