/*
 * Maps tv_copyright to slot 1 of the bindings array. Each bind shows the ChatItem's message text
 * there, or clears it when the item or its message is null.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds item_msg_copyright: the closing line of a shared chat picture. */
public class ItemMsgCopyrightBinding extends RowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_copyright, 1);
    }

    public ItemMsgCopyrightBinding(DataBindingComponent component, View root) {
        // Two binding slots: tv_copyright sits at index 1, as sViewsWithIds maps it.
        super(component, root, 0, 2, sViewsWithIds);
    }

    @Override
    protected void bind() {
        ChatItem item = (ChatItem) viewModel;
        ((TextView) bindings[1]).setText(item != null && item.message != null ? item.message.msg : null);
    }
}
