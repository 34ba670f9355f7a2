/*
 * Tests the base screen and fragment classes through FaqAct and a small WeLazyFragment subclass.
 * getIntentExtra returns typed extras; for a missing key it gives false or zero for Boolean, Long
 * and Integer, and null for String. A key stored as another type also gives null. Two loading
 * requests show one dialog, and destroying the screen disposes added subscriptions and hides that
 * dialog. A lazy page starts and loads once, on its first showing.
 */
package com.solnorio.android.support.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ixbevan.star.wars.ui.other.FaqAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** The base screens: intent extras with defaults, one loading indicator, subscriptions ended with the screen, lazy pages. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    /**
     * Records each lazy callback in calls, so the order and number of callbacks can be compared as
     * a list. The start entry also records whether the view exists yet and the "word" argument.
     */
    public static class Page extends WeLazyFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // A bare FrameLayout gives the page a view without needing any layout resource.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onLazyStart() {
            calls.add("start:" + (getView() != null) + ":" + getArgument("word"));
        }

        @Override
        public void loadData() {
            calls.add("load");
        }

        @Override
        public void onUserInvisible() {
            calls.add("hidden");
        }
    }

    @Test
    public void extrasLoadingAndSubscriptionsFollowTheScreen() {
        Intent intent = new Intent().putExtra("id", 7L).putExtra("flag", true);
        ActivityController<FaqAct> controller = Robolectric.buildActivity(FaqAct.class, intent).setup();
        FaqAct act = controller.get();
        assertEquals(Long.valueOf(7), act.getIntentExtra(Long.class, "id"));
        assertEquals(Boolean.TRUE, act.getIntentExtra(Boolean.class, "flag"));
        assertEquals(Boolean.FALSE, act.getIntentExtra(Boolean.class, "missing"));
        assertEquals(Long.valueOf(0), act.getIntentExtra(Long.class, "missing"));
        assertEquals(Integer.valueOf(0), act.getIntentExtra(Integer.class, "missing"));
        assertNull(act.getIntentExtra(String.class, "missing"));
        // A Long stored under "id" and asked for as a String gives null rather than throwing.
        assertNull(act.getIntentExtra(String.class, "id"));

        act.showLoading();
        // showLoading and showLoadingFor with AppConstants.LOADING share one dialog, so only one
        // dialog is counted as shown.
        act.showLoadingFor(app.resources.AppConstants.LOADING);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        act.dismissLoading();
        assertFalse(act.loading.isShowing());

        Disposable subscription = Disposables.empty();
        act.addDisposable(subscription);
        act.showLoading();
        // Destroying the screen disposes the added subscription and dismisses the loading dialog
        // shown just before.
        controller.pause().stop().destroy();
        assertTrue(subscription.isDisposed());
        assertFalse(act.loading.isShowing());
    }

    @Test
    public void aLazyPageStartsOnceWhenFirstShownWithItsView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("word", "apple");
        Page hidden = BaseWeFragment.createFragment(Page.class, args);
        // Set before the page is added, so the commit leaves this page invisible and its lazy
        // start does not run.
        hidden.setUserVisibleHint(false);
        Page shown = BaseWeFragment.createFragment(Page.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hidden)
                .add(android.R.id.content, shown).commitNow();

        // The visible page starts once with its view in place and a null "word", because
        // createFragment was given no arguments, and then loads.
        assertEquals(List.of("start:true:null", "load"), shown.calls);
        assertEquals(List.of(), hidden.calls);
        // Only the first showing starts and loads; the second showing adds nothing, and hiding in
        // between records "hidden" once.
        hidden.setUserVisibleHint(true);
        hidden.setUserVisibleHint(false);
        hidden.setUserVisibleHint(true);
        assertEquals(List.of("start:true:apple", "load", "hidden"), hidden.calls);
    }
}
