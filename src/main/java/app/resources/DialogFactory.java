/*
 * Returns a new AlertDialogView builder bound to the given context on every call.
 */
package app.resources;

import android.content.Context;

/** Starts a dialog builder. */
public class DialogFactory {

    public static AlertDialogView.DialogBuilder create(Context context) {
        return new AlertDialogView.DialogBuilder(context);
    }
}
