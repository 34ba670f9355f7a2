/*
 * Extends the AndroidX NestedScrollingParent contract with overloads of five of its callbacks,
 * each taking an extra trailing int type argument. Implementers must supply both the inherited
 * forms and these.
 */
package app.resources;

import android.view.View;

import androidx.core.view.NestedScrollingParent;

/**
 * 嵌套滑动的父类接口
 */
public interface NestedScrollParent extends NestedScrollingParent {
    void onNestedScroll(View target,
                        int dxConsumed,
                        int dyConsumed,
                        int dxUnconsumed,
                        int dyUnconsumed,
                        int type);

    /**
     * consumed is an output array: the parent writes into it the x and y distances it takes before
     * the child scrolls.
     */
    void onNestedPreScroll(View target,
                           int dx,
                           int dy,
                           int[] consumed,
                           int type);

    boolean onStartNestedScroll(View child,
                                View target,
                                int nestedScrollAxes,
                                int type);

    void onNestedScrollAccepted(View child,
                                View target,
                                int axes,
                                int type);

    void onStopNestedScroll(View target,
                            int type);
}
