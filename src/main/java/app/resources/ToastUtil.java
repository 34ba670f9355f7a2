/*
 * Shows short toasts: every overload leads into show(Context, CharSequence, String), and the
 * showToast forms use the application instance, so callers need no context of their own.
 */
package app.resources;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.ixbevan.star.wars.StarWarsApplication;

/** Short toasts from a text or a string resource; the gravity name "CENTER" centres it, "TOP" tops it. */
public class ToastUtil {

    public static void show(Context context, CharSequence text, String gravity) {
        // The application context keeps the toast from holding an activity that may finish.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        // Null, or any other gravity name, keeps the platform's default position.
        if ("CENTER".equals(gravity)) toast.setGravity(Gravity.CENTER, 0, 0);
        else if ("TOP".equals(gravity)) toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    public static void show(Context context, int resId, String gravity) {
        // getText keeps any styling in the string resource.
        show(context, context.getText(resId), gravity);
    }

    public static void show(Context context, String text) {
        show(context, text, null);
    }

    public static void show(Context context, int resId) {
        show(context, resId, null);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showResId(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(String text) {
        show(StarWarsApplication.getInstance(), text);
    }

    public static void showToast(int resId) {
        show(StarWarsApplication.getInstance(), resId);
    }
}
