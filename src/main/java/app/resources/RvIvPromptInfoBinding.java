/*
 * Shows a prompt row whose description expands: bind observes the item's visible flag, so toggling
 * the flag rebinds the row and shows or hides the description.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds rv_iv_prompt_info: a prompt's title, and its text while the item's visible flag is set. */
public class RvIvPromptInfoBinding extends RowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_prompt_title, 1);
        sViewsWithIds.put(R.id.tv_prompt_desc, 2);
    }

    public RvIvPromptInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 1, 3, sViewsWithIds);
    }

    @Override
    protected void bind() {
        // The item must be a PromptInfoItem or null; any other type throws ClassCastException.
        PromptInfoItem item = (PromptInfoItem) viewModel;
        updateRegistration(0, item != null ? item.visible : null);
        ((TextView) bindings[1]).setText(item != null ? item.prompt.title : null);
        // With a null item the description keeps its previous text and is only hidden below.
        if (item != null) {
            BindingAdapters.setPromptDesc((TextView) bindings[2], item.prompt);
        }
        BindingAdapters.setVisible((View) bindings[2], item != null && item.visible != null && item.visible.get());
    }
}
