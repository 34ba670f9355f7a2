/*
 * Base fragment that owns a lazily built loading dialog and a CompositeDisposable, both released
 * in onDestroy. createFragment builds a subclass by reflection and attaches its arguments. valueOf
 * converts a raw bundle value to a requested type and is also what BaseWeActivity.getIntentExtra
 * relies on.
 */
package com.solnorio.android.support.library;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.resources.AppConstants;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Base of the screens' fragments: arguments, loading indicator, subscriptions disposed with the fragment. */
public class BaseWeFragment extends Fragment {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LoadingIndicator loading = new LoadingIndicator();

    public static <T extends BaseWeFragment> T createFragment(Class<T> type, Bundle args) {
        try {
            // The subclass needs an accessible no-argument constructor. Any reflective failure is
            // rethrown as IllegalArgumentException naming the class.
            T fragment = type.getDeclaredConstructor().newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
    }

    static <T> T valueOf(Class<T> type, Object value) {
        // Example: a missing key asked for as Integer gives 0 and as Boolean gives false, but as
        // String gives null.
        if (value == null) {
            if (type == Boolean.class) value = Boolean.FALSE;
            else if (type == Long.class) value = 0L;
            else if (type == Integer.class) value = 0;
        }
        // No conversion is done: an Integer stored under the key and asked for as Long gives null.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public Object getArgument(String key) {
        return getArguments() == null ? null : getArguments().get(key);
    }

    public void showLoading() {
        showLoadingFor(AppConstants.LOADING);
    }

    public void showLoadingFor(int kind) {
        // A fragment with no context is detached, so no dialog can be shown and nothing is done.
        if (getContext() != null) loading.show(getContext());
    }

    public void dismissLoading() {
        loading.dismiss();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        // clear disposes every subscription added so far.
        disposables.clear();
        super.onDestroy();
    }
}
