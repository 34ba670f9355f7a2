// Stand-in for XPopup's com.lxj.xpopup.core.BubbleAttachPopupView (not served): a bubble beside the attached view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.PopupWindow;

public abstract class BubbleAttachPopupView extends BasePopupView {

    public BubbleAttachPopupView(Context context) {
        super(context);
        // A fixed grey box with no arrow, unlike XPopup's bubble.
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xFF4C4C4C);
        bubble.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackground(bubble);
    }

    /** Above the attached view when there is room, else below it; centred on it. */
    @Override
    protected void showIn(PopupWindow window) {
        if (atView == null) {
            super.showIn(window);
            return;
        }
        measure(0, 0);
        int[] at = new int[2];
        atView.getLocationOnScreen(at);
        int x = at[0] + (atView.getWidth() - getMeasuredWidth()) / 2;
        int y = at[1] - getMeasuredHeight();
        window.showAtLocation(atView, Gravity.NO_GRAVITY, Math.max(0, x), y < 0 ? at[1] + atView.getHeight() : y);
    }
}
