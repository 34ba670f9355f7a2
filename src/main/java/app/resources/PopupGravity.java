package app.resources;

import android.view.Gravity;

/** Where a dialog's title and text sit. */
public enum PopupGravity {
    /**
     * Centres the text horizontally only.
     */
    CENTER(Gravity.CENTER_HORIZONTAL);

    public final int gravity;

    PopupGravity(int gravity) {
        this.gravity = gravity;
    }
}
