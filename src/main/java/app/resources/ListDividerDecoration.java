package app.resources;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A thin divider between the rows of a vertical list. */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context) {
        // VERTICAL draws dividers between stacked rows using the theme's list divider.
        super(context, VERTICAL);
    }
}
