package app.resources;

import android.content.Context;
import android.content.res.Resources;

/** Screen size in pixels and dp conversion. */
public class DisplayUtil {

    /** Text size, in pixels, against which em units resolve. */
    public static final float DEFAULT_SCALE = 1f;

    /**
     * Screen size is read once, when the class loads, so later rotation or resizing is not
     * reflected.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /**
     * Converts dp to whole pixels at the display's density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.75, stored as 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
