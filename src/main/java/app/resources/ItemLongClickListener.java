package app.resources;

import android.view.View;

/** A row's long click, passed on to a binding with the id of the view it was set on. */
public class ItemLongClickListener implements View.OnLongClickListener {

    private final Listener listener;
    private final int sourceId;

    public ItemLongClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View v) {
        // The binding tells views apart by sourceId, so one listener class serves every view.
        return listener.onLongClickInternal(sourceId, v);
    }

    public interface Listener {
        boolean onLongClickInternal(int sourceId, View view);
    }
}
