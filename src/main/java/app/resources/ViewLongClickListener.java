package app.resources;

import android.view.View;

/** A view's long click, passed on to a binding with the id of the view it was set on. */
public class ViewLongClickListener implements View.OnLongClickListener {

    private final LongClickCallback callback;
    private final int sourceId;

    public ViewLongClickListener(LongClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns the callback's answer: true consumes the long click, false lets the platform
        // handle it further. sourceId tells one callback which view it came from.
        return callback.handleLongClick(sourceId, v);
    }

    public interface LongClickCallback {
        boolean handleLongClick(int sourceId, View view);
    }
}
