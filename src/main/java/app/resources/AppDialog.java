package app.resources;

/**
 * The app's dialog (see {@link AlertDialogView}; every built dialog is one of these). Its callbacks
 * are the ones lambdas go to, so a lambda's dialog works as either name.
 */
public class AppDialog extends AlertDialogView {

    /**
     * Callbacks receive the AppDialog itself, so handlers need no cast.
     */
    public interface ButtonCallback {
        void onClick(AppDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(AppDialog dialog, CharSequence input);
    }

    /**
     * Package-private: instances come from a DialogBuilder in this package.
     */
    AppDialog(DialogBuilder builder) {
        super(builder);
    }
}
