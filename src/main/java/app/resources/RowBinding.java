/*
 * Base binding for list rows: the constructor makes the root view report item clicks and long
 * clicks, setVariable stores the row item and its handlers and then rebinds, and subclasses read
 * viewModel in bind(). The listeners read the fields when an event fires, so handlers set after
 * construction still take effect, and a click with no handler set does nothing.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * A list row's binding: the adapter sets the row's item (viewModel) and its click handlers; the
 * row's root reports item clicks.
 */
public abstract class RowBinding extends BoundLayout {

    protected Object viewModel;
    protected ClickHandler onClickPresenter;
    protected ItemLongClickHandler onLongClickPresenter;
    protected Object onCheckedChangePresenter;

    @SuppressWarnings("unchecked")
    protected RowBinding(DataBindingComponent component, View root, int localFieldCount, int numBindings,
                         SparseIntArray viewsWithIds) {
        super(component, root, localFieldCount, numBindings, viewsWithIds);
        clicks(false, root);
        // A long click is consumed only when a handler is set and returns true; otherwise the
        // system treats it as unhandled.
        root.setOnLongClickListener(v -> onLongClickPresenter != null && onLongClickPresenter.onItemLongClick(v, viewModel));
    }

    /** Clicks on these views go to the handler as item clicks, or as child clicks. */
    @SuppressWarnings("unchecked")
    protected void clicks(boolean child, View... views) {
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (onClickPresenter != null && child) {
                    onClickPresenter.onItemChildClick(v, viewModel);
                } else if (onClickPresenter != null) {
                    onClickPresenter.onItemClick(v, viewModel);
                }
            });
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id outside these four returns false and skips invalidateAll, so nothing is rebound.
        switch (variableId) {
            case 37:
                viewModel = variable;
                break;
            case 30:
                onClickPresenter = (ClickHandler) variable;
                break;
            case 31:
                onLongClickPresenter = (ItemLongClickHandler) variable;
                break;
            case 29:
                onCheckedChangePresenter = variable;
                break;
            default:
                return false;
        }
        invalidateAll();
        return true;
    }
}
