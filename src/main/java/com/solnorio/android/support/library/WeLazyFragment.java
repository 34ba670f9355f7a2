package com.solnorio.android.support.library;

/**
 * A fragment that starts its work the first time it is resumed while visible to the user
 * ({@link #onLazyStart()} then {@link #loadData()}), so pager pages that are never shown load nothing.
 */
public class WeLazyFragment extends BaseWeFragment {

    /**
     * Starts true, so a fragment that never gets a hint, outside a pager, starts on its first
     * resume.
     */
    protected boolean isUserVisible = true;
    private boolean lazyStarted;

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean wasVisible = isUserVisible;
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) startIfReady();
        else if (wasVisible && lazyStarted) onUserInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        startIfReady();
    }

    private void startIfReady() {
        // The hint can arrive before the view exists, so a view and resumed state are also
        // required; lazyStarted makes this run once.
        if (lazyStarted || !isUserVisible || !isResumed() || getView() == null) return;
        lazyStarted = true;
        onLazyStart();
        loadData();
    }

    public void onLazyStart() {
    }

    public void onUserInvisible() {
    }

    public void loadData() {
    }
}
