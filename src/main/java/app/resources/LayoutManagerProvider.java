/*
 * Hands out one shared provider that makes a fresh vertical, non-reversed LinearLayoutManager for
 * each list.
 */
package app.resources;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The layout manager of the app's plain lists: vertical, linear. */
public class LayoutManagerProvider {

    private static final LayoutManagerProvider INSTANCE = new LayoutManagerProvider();

    public static LayoutManagerProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new manager on each call, because one manager cannot serve two RecyclerViews.
     */
    public RecyclerView.LayoutManager create(Context context) {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }
}
