package app.resources;

import android.annotation.SuppressLint;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ResultHandler<I> {
    public abstract void onResultWithError(@SuppressLint("UnknownNullness") I result, ActivityOptionsCompat error);

    /**
     * Delivers the result with a null error.
     */
    public void onResult(@SuppressLint("UnknownNullness") I result) {
        onResultWithError(result, null);
    }

    public abstract void onCancel();

}
