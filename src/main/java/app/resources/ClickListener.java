/*
 * Forwards a click to one of two callback kinds, each given the source id fixed at construction,
 * so one callback can serve many views and tell them apart by that id.
 */
package app.resources;

import android.view.View;

/** A view's click, passed on to a binding with the id of the view it was set on. */
public class ClickListener implements View.OnClickListener {

    private final OnClickHandler handler;
    private final Listener listener;
    private final int sourceId;

    public ClickListener(OnClickHandler handler, int sourceId) {
        this.handler = handler;
        this.listener = null;
        this.sourceId = sourceId;
    }

    public ClickListener(Listener listener, int sourceId) {
        this.handler = null;
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        // Which constructor ran decides the target: a non-null handler always wins, otherwise the
        // listener is called.
        if (handler != null) {
            handler._internalCallbackOnClick(sourceId, v);
        } else {
            listener.onClickInternal(sourceId, v);
        }
    }

    public interface OnClickHandler {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    public interface Listener {
        void onClickInternal(int sourceId, View view);
    }
}
