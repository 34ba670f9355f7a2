package app.resources;

import android.annotation.SuppressLint;

public abstract class ResultHandler<I> {
    public abstract void onResultWithError(@SuppressLint("UnknownNullness") I result, LaunchOptions error);

    /**
     * Delivers the result with a null error.
     */
    public void onResult(@SuppressLint("UnknownNullness") I result) {
        onResultWithError(result, null);
    }

    public abstract void onCancel();

}
