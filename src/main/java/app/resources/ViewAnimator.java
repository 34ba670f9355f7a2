package app.resources;

import android.view.View;

/**
 * An effect applied to one view over a given duration.
 */
public abstract class ViewAnimator {

    public View view;
    public int duration;

    public ViewAnimator(View view, int duration) {
        this.view = view;
        this.duration = duration;
    }

    /**
     * Subclasses start and end the effect on view; duration is kept as given.
     */
    public abstract void onStart();

    public abstract void onEnd();

    public abstract void applyBlur();
}
