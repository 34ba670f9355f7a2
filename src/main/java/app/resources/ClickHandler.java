package app.resources;

import android.view.View;

/** Receives the clicks of a list row (the row itself, or a view inside it). */
public interface ClickHandler<T> {

    /**
     * Both callbacks do nothing by default, so an implementer overrides only the one it needs.
     */
    default void onItemClick(View view, T item) {
    }

    default void onItemChildClick(View view, T item) {
    }
}
