/*
 * Touch handling and the RecyclerView scroll listener both lead to startRefresh or startLoadMore.
 * Each refuses while either action is running or when its action is disabled; otherwise it sets
 * its flag, shows its spinner and tells the listener. The caller ends each action with
 * finishRefresh or finishLoadMore, which clear the flag and hide the spinner; the delayed forms
 * post that call. Because the constructor adds both spinners, content() returns the first other
 * child.
 */
package app.resources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps one scrolling child: pulled down at its top it refreshes, pulled up at its end (or, with
 * auto load more, scrolled to its end) it loads more; a spinner shows while either runs.
 */
public class RefreshableLayout extends FrameLayout implements RefreshLayout {

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int pull;
    private boolean refreshEnabled = true, loadMoreEnabled = true, autoLoadMore;
    private boolean refreshing, loadingMore;
    private float downY;
    private RefreshListener listener;

    public RefreshableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pull distance is 64 dp of finger travel, used in both directions.
        pull = DisplayUtil.dpToPx(context, 64);
        header = spinner(context, Gravity.TOP);
        footer = spinner(context, Gravity.BOTTOM);
    }

    private ProgressBar spinner(Context context, int gravity) {
        ProgressBar bar = new ProgressBar(context);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
        return bar;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children are added after the spinners and would draw over them, so the spinners
        // are moved back on top.
        header.bringToFront();
        footer.bringToFront();
        if (content() instanceof RecyclerView) {
            ((RecyclerView) content()).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // A dy above 0 is a scroll toward the end, and canScrollVertically(1)
                    // returning false means the list has reached its end.
                    if (autoLoadMore && dy > 0 && !rv.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The gesture is taken from the child only once a move passes the pull distance at an
        // edge, so ordinary scrolling still reaches the child.
        return pulled(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pulled(ev);
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /** Starts a refresh or a load more when the move has pulled the content past its top or end. */
    private boolean pulled(MotionEvent ev) {
        View content = content();
        // downY is reset only on ACTION_DOWN, so dy is measured from where the finger first went
        // down.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || content == null) return false;
        float dy = ev.getY() - downY;
        // Example: if pull is 192 px, a move 200 px below downY with the content at its top starts
        // a refresh. A move 200 px above it with the content at its end starts a load more.
        if (dy > pull && !content.canScrollVertically(-1)) {
            startRefresh();
            return true;
        }
        if (dy < -pull && !content.canScrollVertically(1)) {
            startLoadMore();
            return true;
        }
        return false;
    }

    private void startRefresh() {
        // Refresh and load more exclude each other, so pulling again while either runs does
        // nothing.
        if (!refreshEnabled || refreshing || loadingMore) return;
        setRefreshing(true);
        if (listener != null) listener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!loadMoreEnabled || refreshing || loadingMore) return;
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore(this);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setAutoLoadMoreEnabled(boolean enabled) {
        autoLoadMore = enabled;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the refresh spinner without telling the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    public void finishRefresh(int delayMs) {
        // postDelayed runs the call on the UI thread after delayMs, and it always reports success
        // as true.
        postDelayed(() -> finishRefresh(true), delayMs);
    }

    @Override
    public void finishLoadMore(boolean success) {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    public void finishLoadMore(int delayMs) {
        postDelayed(() -> finishLoadMore(true), delayMs);
    }
}
