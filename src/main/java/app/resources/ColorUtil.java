/*
 * Resolves colour and drawable resource ids through the AndroidX compat helpers, which apply the
 * context's theme the same way across API levels.
 */
package app.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/** Colours and drawables of the context's theme. */
public class ColorUtil {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * AppCompatResources can also inflate vector drawables where the platform lacks native
     * support.
     */
    public static Drawable getDrawable(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }
}
