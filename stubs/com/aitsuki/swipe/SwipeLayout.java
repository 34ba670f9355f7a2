// Stand-in for aitsuki's com.aitsuki.swipe.SwipeLayout (not served here): the last child is the content, a
// horizontal drag slides it aside to uncover the menu children (layout_gravity start or end) lying under it.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** Width of the menu on the end (right) or start (left) side; 0 when there is none. */
    private int menuWidth(boolean end) {
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
            if (child.getVisibility() != GONE && ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) == end) {
                return child.getWidth();
            }
        }
        return 0;
    }

    public boolean isMenuOpen() {
        View content = content();
        return content != null && content.getTranslationX() != 0;
    }

    public void closeMenu() {
        View content = content();
        if (content != null) {
            content.animate().translationX(0).setDuration(150).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            startTranslation = content.getTranslationX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        int end = menuWidth(true);
        int start = menuWidth(false);
        float tx = Math.max(-end, Math.min(start, startTranslation + ev.getX() - downX));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    content.setTranslationX(tx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float target = tx < -end / 2f ? -end : tx > start / 2f ? start : 0;
                    content.animate().translationX(target).setDuration(150).start();
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
