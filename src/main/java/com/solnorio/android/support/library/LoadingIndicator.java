package com.solnorio.android.support.library;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The modal progress indicator of the base screens: shown once however often asked, dismissed once. */
public class LoadingIndicator {

    private Dialog dialog;

    public void show(Context context) {
        if (dialog == null) {
            // Built once with the first context; later calls reuse this dialog even when given
            // another context.
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            // Not cancelable, so the user cannot close it; only dismiss does.
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
