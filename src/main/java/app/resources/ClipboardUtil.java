package app.resources;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Plain-text copy to and paste from the system clipboard. */
public class ClipboardUtil {

    /** Puts text on the clipboard; false when there is no clipboard or the text is null. */
    public static boolean copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || text == null) return false;
        // The label only describes the clip. Paste reads the item's text.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * This is the same as copy, including its return value.
     */
    public static boolean copyText(Context context, String text) {
        return copy(context, text);
    }

    /** The clipboard's first item as text, or null when it is empty. */
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, this returns null as an empty clipboard does.
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;
        // coerceToText also turns a URI or intent item into text, so non-text clips still give a
        // string.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }
}
