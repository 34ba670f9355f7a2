package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/** Screen size in pixels and dp conversion. */
public class DisplayUtil {

    /** Text size, in pixels, against which em units resolve. */
    public static final float DEFAULT_SCALE = 1f;

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
