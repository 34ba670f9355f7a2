package app.resources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A view shown in an overlay window by FloatingViewManager; widthRatio is its share of the screen width. */
public abstract class BaseFloatingView extends FrameLayout implements View.OnClickListener {
    /**
     * 1 means the full screen width. 0.8 leaves 20% of the width free.
     */
    public float widthRatio = 1F;

    public BaseFloatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Does nothing by default. Override it to keep or use the manager.
     */
    public void attachController(FloatingViewManager controller) {
    }

    public abstract void send(ChatPrompt prompt, String msg);

    /**
     * True by default: the view can be dismissed at any time.
     */
    public boolean canDismiss() {
        return true;
    }
}
