package app.resources;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Builds the app's dialogs: a list of items; a tapped item closes the dialog and is reported. */
public class DialogFactory {

    private final Context context;
    private CharSequence[] items = new CharSequence[0];
    private AlertDialogView.OnItemClickListener listener;

    private DialogFactory(Context context) {
        this.context = context;
    }

    public static DialogFactory with(Context context) {
        return new DialogFactory(context);
    }

    public DialogFactory setItems(int arrayRes) {
        items = context.getResources().getTextArray(arrayRes);
        return this;
    }

    public DialogFactory setOnItemClickListener(AlertDialogView.OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialogView show() {
        AlertDialogView dialog = new AlertDialogView(context);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemClick(dialog, view, position, items[position]);
            }
        });
        dialog.setContentView(list);
        dialog.show();
        return dialog;
    }
}
