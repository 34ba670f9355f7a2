package com.solnorio.android.support.library;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.AppConstants;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen: {@link #preCreate()} runs before the window is created (themes), then
 * {@link #initViews(Bundle)} sets the content and {@link #initData(Bundle)} follows. Subscriptions
 * added here are disposed with the screen.
 */
public abstract class BaseWeActivity extends AppCompatActivity {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LoadingIndicator loading = new LoadingIndicator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so a theme set in preCreate applies to the window.
        preCreate();
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    public void preCreate() {
    }

    public abstract void initViews(Bundle savedInstanceState);

    public void initData(Bundle savedInstanceState) {
    }

    public abstract String getTitleText();

    /** Sets MIUI's dark status-bar text flag through its window extension; false off MIUI. */
    public boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkMode) {
        Window window = activity.getWindow();
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so the object passed to getInt is ignored.
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            // setExtraFlags takes a value and a mask, so 0 under the flag's mask clears dark mode
            // and the flag sets it.
            window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, darkMode ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void showLoading() {
        showLoadingFor(AppConstants.LOADING);
    }

    /** Shows the indicator of the given kind; {@link AppConstants#LOADING} is the modal spinner. */
    public void showLoadingFor(int kind) {
        // A finishing screen shows nothing, so no dialog opens over a closing window.
        if (!isFinishing()) loading.show(this);
    }

    public void dismissLoading() {
        loading.dismiss();
    }

    /** dismissLoading under the name the main screen's activation request calls. */
    public void hideLoading() {
        dismissLoading();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** The intent extra under key as type; a missing Boolean, Long or Integer reads as false or 0. */
    public <T> T getIntentExtra(Class<T> type, String key) {
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        return BaseWeFragment.valueOf(type, extras == null ? null : extras.get(key));
    }

    @Override
    protected void onDestroy() {
        // Dismisses before super.onDestroy so the dialog does not outlive its window; clear
        // disposes the subscriptions but leaves the composite usable.
        dismissLoading();
        disposables.clear();
        super.onDestroy();
    }
}
