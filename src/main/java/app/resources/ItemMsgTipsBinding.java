/*
 * Maps tv_tips_msg to slot 1 of the bindings array, and on bind lets BindingAdapters.setTipsMsg
 * fill that view from the ChatItem's message.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds item_msg_tips: a notice line. */
public class ItemMsgTipsBinding extends RowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_tips_msg, 1);
    }

    public ItemMsgTipsBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 2, sViewsWithIds);
    }

    @Override
    protected void bind() {
        ChatItem item = (ChatItem) viewModel;
        if (item != null && item.message != null) {
            BindingAdapters.setTipsMsg((TextView) bindings[1], item.message);
        }
    }
}
