/*
 * Abstract launcher that takes a typed input; the one-argument launch forwards to the two-argument
 * form with null options, and unregister is left to subclasses.
 */
package app.resources;

import android.annotation.SuppressLint;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ResultLauncher<I> {
    public abstract void launch(@SuppressLint("UnknownNullness") I input, ActivityOptionsCompat options);

    /**
     * Launches with no options.
     */
    public void launch(@SuppressLint("UnknownNullness") I input) {
        launch(input, null);
    }

    public abstract void unregister();

}
