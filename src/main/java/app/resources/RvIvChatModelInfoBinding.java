/*
 * Shows a chat model row: bind takes the ModelInfo from a ChatModelInfoItem item and writes its
 * showName and model into the two text views.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds rv_iv_chat_model_info: a model's shown name and API name. */
public class RvIvChatModelInfoBinding extends RowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_model_name, 1);
        sViewsWithIds.put(R.id.tv_model, 2);
    }

    public RvIvChatModelInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 3, sViewsWithIds);
    }

    @Override
    protected void bind() {
        // Any other item type, or null, clears both text views instead of failing.
        ModelInfo model = viewModel instanceof ChatModelInfoItem ? ((ChatModelInfoItem) viewModel).model : null;
        ((TextView) bindings[1]).setText(model != null ? model.showName : null);
        ((TextView) bindings[2]).setText(model != null ? model.model : null);
    }
}
