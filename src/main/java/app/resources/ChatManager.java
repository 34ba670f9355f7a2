package app.resources;

import android.app.Activity;
import android.content.Context;

/** Shows the floating chat window for selected text and sends the text in it. */
public class ChatManager {
    private static ChatManager instance;
    private Context context;

    /** The one manager, holding the application context of the latest caller. */
    public static synchronized ChatManager getInstance(Context context) {
        if (instance == null) instance = new ChatManager();
        // Replaced on every call, so the manager holds the latest caller's application context,
        // never an activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void sendText(Activity activity, String text, boolean withPrompt) {
        sendPrompt(activity, null, text);
    }

    public void sendPrompt(Activity activity, ChatPrompt prompt, String text) {
        ChatGptDialog dialog = new ChatGptDialog(context);
        FloatingViewManager.getInstance().show(dialog);
        // The dialog is shown before the text is sent, so the text goes into a window already on
        // screen.
        dialog.send(prompt, text);
    }
}
