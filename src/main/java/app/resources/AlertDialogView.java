package app.resources;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/** The app's dialog. */
public class AlertDialogView extends AppCompatDialog {

    public AlertDialogView(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(AlertDialogView dialog, View view, int position, CharSequence item);
    }
}
