/*
 * Shows a prompt to choose from, for either of two item types: a PromptModel shows its exported
 * title and first message, and a PromptInfoItem shows its prompt's title and formatted
 * description.
 */
package app.resources;

import app.common.PromptModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds rv_iv_prompt_select: a prompt to pick (a PromptInfoItem, or a library PromptModel), its title and text. */
public class RvIvPromptSelectBinding extends RowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_prompt_title, 1);
        sViewsWithIds.put(R.id.tv_prompt_desc, 2);
    }

    public RvIvPromptSelectBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 3, sViewsWithIds);
    }

    @Override
    protected void bind() {
        if (viewModel instanceof PromptModel) {
            ExportedPrompt data = ((PromptModel) viewModel).data;
            ((TextView) bindings[1]).setText(data.title);
            ((TextView) bindings[2]).setText(data.messages != null && !data.messages.isEmpty() ? data.messages.get(0).content : null);
            // Returning here keeps the PromptInfoItem path below from clearing the title just set.
            return;
        }
        ChatPrompt prompt = viewModel instanceof PromptInfoItem ? ((PromptInfoItem) viewModel).prompt : null;
        ((TextView) bindings[1]).setText(prompt != null ? prompt.title : null);
        // For any other item type only the title is cleared, and the description keeps its old
        // text.
        if (prompt != null) {
            BindingAdapters.setPromptDesc((TextView) bindings[2], prompt);
        }
    }
}
