/*
 * Base binding for a search screen that exposes only its list, taken from slot 1 of the base's
 * bindings.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.chat.R;

/** Binds act_list_with_search: a search input (found by id) over a list. */
public abstract class ListWithSearchBinding extends BoundLayout {

    /**
     * Only the list has an id entry; its slot 1 must match the index read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final RecyclerView recyclerView;

    protected ListWithSearchBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 2, sViewsWithIds);
        recyclerView = (RecyclerView) bindings[1];
    }
}
