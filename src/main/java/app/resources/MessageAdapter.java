/*
 * Shows a list of rows followed by empty views in a RecyclerView. Rows take their layout id as
 * view type and are bound by data binding where the layout allows it, while empty views take
 * negative types. Bound rows send their clicks to presenter, which passes them to the optional
 * handler and listener, and the decorations stored here follow the adapter from one attached list
 * to the next.
 */
package app.resources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.uniqueadapter.library.BR;
import com.solnorio.android.views.EmptyViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list adapter: each row is a {@link ListItem} whose layout is its view type, bound
 * through data binding (the row's viewModel and click presenter). Empty views added to it show
 * after the rows. Used as {@code new MessageAdapter<T>() {}}.
 */
public abstract class MessageAdapter<T extends ListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public ViewHolder(View view, ViewDataBinding binding) {
            super(view);
            this.binding = binding;
        }
    }

    /**
     * Empty views get -1, -2 and so on after the rows; layout resource ids are positive, so the
     * two ranges never meet.
     */
    private static final int EMPTY_VIEW_TYPE = -1;
    protected final List<T> items = new ArrayList<>();
    private final List<EmptyViewInfo> emptyViews = new ArrayList<>();
    private final List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
    private RecyclerView recyclerView;
    private ClickHandler<T> clickHandler;
    private OnItemClickListener<T> itemClickListener;

    /** The presenter rows get: the click handler's calls, row clicks also to the item click listener. */
    protected final ClickHandler<T> presenter = new ClickHandler<T>() {
        @Override
        public void onItemClick(View view, T item) {
            if (clickHandler != null) clickHandler.onItemClick(view, item);
            // Row clicks reach both receivers, the handler first; child clicks reach only the
            // handler.
            if (itemClickListener != null) itemClickListener.onItemClick(view, item);
        }

        @Override
        public void onItemChildClick(View view, T item) {
            if (clickHandler != null) clickHandler.onItemChildClick(view, item);
        }
    };

    public void setClickHandler(ClickHandler<T> handler) {
        clickHandler = handler;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    /** Adds the decoration to the list this adapter shows in (now, or when it is attached). */
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        // Stored even while detached, so the next attach applies it.
        decorations.add(decoration);
        if (recyclerView != null) recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        for (RecyclerView.ItemDecoration d : decorations) rv.addItemDecoration(d);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView rv) {
        // Removed on detach so that a later attach does not add the same decoration twice.
        for (RecyclerView.ItemDecoration d : decorations) rv.removeItemDecoration(d);
        recyclerView = null;
    }

    public List<T> getItems() {
        // The live list, not a copy: changes made through it send no notify call.
        return items;
    }

    /** The row at position, null out of range. */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getDataCount() {
        return items.size();
    }

    public int getEmptyViewCount() {
        return emptyViews.size();
    }

    @Override
    public int getItemCount() {
        return items.size() + emptyViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 rows and 2 empty views, positions 0 to 2 give layout ids, and positions 3 and 4
        // give -1 and -2.
        return position < items.size() ? items.get(position).getLayoutId() : EMPTY_VIEW_TYPE - (position - items.size());
    }

    public void addItem(T item, boolean notify) {
        items.add(item);
        // With notify false the caller must notify later, or the RecyclerView falls out of step
        // with items.
        if (notify) notifyItemInserted(items.size() - 1);
    }

    public void addItem(T item) {
        addItem(item, true);
    }

    public void add(T item) {
        addItem(item, true);
    }

    public void addAll(List<? extends T> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setItems(List<? extends T> list) {
        items.clear();
        // A null list is allowed here and just clears the rows, unlike addAll, which fails on
        // null.
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // indexOf uses equals and takes the first match; an absent item changes nothing.
        int at = items.indexOf(item);
        if (at < 0) return;
        items.remove(at);
        notifyItemRemoved(at);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addEmptyView(EmptyViewInfo view) {
        // Duplicates are ignored; the new view goes last, at getItemCount() - 1.
        if (emptyViews.contains(view)) return;
        emptyViews.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeEmptyView(EmptyViewInfo view) {
        int at = emptyViews.indexOf(view);
        if (at < 0) return;
        emptyViews.remove(at);
        // Empty views sit after the rows, so index at is position items.size() + at.
        notifyItemRemoved(items.size() + at);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= EMPTY_VIEW_TYPE) {
            // Inverts the view type: -1 - (-2) gives index 1, the second empty view.
            View empty = emptyViews.get(EMPTY_VIEW_TYPE - viewType);
            // A view can have only one parent, so it is detached before the holder's list adds it.
            if (empty.getParent() instanceof ViewGroup) ((ViewGroup) empty.getParent()).removeView(empty);
            return new ViewHolder(empty, null);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        // A layout with no binding falls back to plain inflation and gets a holder whose binding
        // is null.
        return binding != null ? new ViewHolder(binding.getRoot(), binding)
                : new ViewHolder(inflater.inflate(viewType, parent, false), null);
    }

    /** Binds the row's item and presenter; a row without a binding reports its clicks itself. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = getItem(position);
        // Empty-view positions give null from getItem and are left as they are.
        if (item == null) return;
        ViewDataBinding binding = holder instanceof ViewHolder ? ((ViewHolder) holder).binding : null;
        if (binding == null) {
            // Set on every bind so that a recycled holder reports the item now at its position.
            holder.itemView.setOnClickListener(v -> presenter.onItemClick(v, item));
            return;
        }
        binding.setVariable(BR.viewModel, item);
        binding.setVariable(BR.onClickPresenter, presenter);
        // Applies the variables now, so a recycled row does not show its old item until the next
        // frame.
        binding.executePendingBindings();
    }
}
