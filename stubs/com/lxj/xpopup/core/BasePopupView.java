// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (not served): a popup of the subclass's layout in a window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupView extends FrameLayout {
    public View atView;
    private PopupWindow window;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content. */
    public abstract int getImplLayoutId();

    /** Called once, after the content is inflated, before the popup first shows. */
    public void onCreate() {
    }

    /** Called once the popup has closed, however it was closed. */
    protected void onDismiss() {
    }

    public View getPopupImplView() {
        return getChildAt(0);
    }

    public BasePopupView show() {
        if (window == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            window = new PopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            window.setOutsideTouchable(true);
            window.setOnDismissListener(this::onDismiss);
        }
        if (!window.isShowing()) showIn(window);
        return this;
    }

    /** Shows the window: beside {@link #atView} when there is one, else in the middle of the screen. */
    protected void showIn(PopupWindow window) {
        if (atView != null) {
            window.showAsDropDown(atView);
        } else {
            window.showAtLocation(getRootView(), android.view.Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (window != null) window.dismiss();
    }
}
