/*
 * Shows a word row with a single title view, filled from the PosInfo title of a DefinitionEntry
 * item.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds rv_iv_word_info: a dictionary row showing its part of speech title. */
public class RvIvWordInfoBinding extends RowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_word_title, 1);
    }

    public RvIvWordInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 2, sViewsWithIds);
    }

    @Override
    protected void bind() {
        // An item that is not a DefinitionEntry, or null, clears the title instead of throwing.
        PosInfo pos = viewModel instanceof DefinitionEntry ? ((DefinitionEntry) viewModel).posInfo : null;
        ((TextView) bindings[1]).setText(pos != null ? pos.title : null);
    }
}
