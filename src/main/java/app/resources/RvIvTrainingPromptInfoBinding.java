/*
 * Shows one prompt-trainer message, formatted by setPromptText from a PromptMessageItem's item, or
 * from null for any other row item.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds rv_iv_training_prompt_info: a role message of the prompt trainer. */
public class RvIvTrainingPromptInfoBinding extends RowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_prompt_msg, 1);
    }

    public RvIvTrainingPromptInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 2, sViewsWithIds);
        // The delete icon reports item clicks just as the root does, so the handler tells them
        // apart by the clicked view it receives.
        clicks(false, root.findViewById(R.id.iv_del));
    }

    @Override
    protected void bind() {
        BindingAdapters.setPromptText((TextView) bindings[1], viewModel instanceof PromptMessageItem ? ((PromptMessageItem) viewModel).item : null);
    }
}
