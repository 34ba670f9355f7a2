package app.resources;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.uniqueadapter.library.BR;

/**
 * The chat list's adapter: besides the row clicks of {@link MessageAdapter}, a long click on a row
 * goes to the selection listener (when long clicks are enabled); a read-only list reports no clicks.
 */
public class ChatMessageAdapter extends MessageAdapter<ChatItem> {

    public final boolean longClickable;
    public final boolean readOnly;
    private ItemLongClickHandler<ChatItem> selectionListener;

    public ChatMessageAdapter(boolean longClickable, boolean readOnly) {
        this.longClickable = longClickable;
        this.readOnly = readOnly;
    }

    /** Makes the screen the rows' click handler and selection listener, as far as it is one. */
    @SuppressWarnings("unchecked")
    public void bindActivity(Activity activity) {
        // An activity that is neither type leaves the earlier handler and listener in place.
        if (activity instanceof ClickHandler) setClickHandler((ClickHandler<ChatItem>) activity);
        if (activity instanceof ItemLongClickHandler) selectionListener = (ItemLongClickHandler<ChatItem>) activity;
    }

    public void setSelectionListener(ItemLongClickHandler<ChatItem> listener) {
        selectionListener = listener;
    }

    /** The long-click presenter goes in before the row's one binding pass in {@link MessageAdapter}. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = holder instanceof ViewHolder ? ((ViewHolder) holder).binding : null;
        // Set on every bind, and cleared when long clicks are off or the list is read-only, so a
        // recycled row keeps no earlier listener.
        if (binding != null) binding.setVariable(BR.onLongClickPresenter, longClickable && !readOnly ? selectionListener : null);
        super.onBindViewHolder(holder, position);
        // After the base binding, a read-only list clears the click presenter and binds again at
        // once, so the row reacts to no clicks.
        if (binding != null && readOnly) {
            binding.setVariable(BR.onClickPresenter, null);
            binding.executePendingBindings();
        }
    }
}
