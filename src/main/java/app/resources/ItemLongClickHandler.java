package app.resources;

import android.view.View;

/** Receives the long clicks of a list row; true when consumed. */
public interface ItemLongClickHandler<T> {

    /**
     * Gets the row's view and item; return true when the long click is handled.
     */
    boolean onItemLongClick(View view, T item);
}
