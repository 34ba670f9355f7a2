/*
 * A singleton that adds a BaseFloatingView as a centred application-overlay window, sized to a
 * fraction of the screen width, and removes it again.
 */
package app.resources;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

/** Adds floating views to the window manager as overlay windows and removes them. */
public class FloatingViewManager {
    private static final FloatingViewManager INSTANCE = new FloatingViewManager();

    public static FloatingViewManager getInstance() {
        return INSTANCE;
    }

    public void show(BaseFloatingView view) {
        Context context = view.getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The screen width is multiplied by the view's widthRatio and truncated, e.g. 1080 px at
        // 0.8 gives 864 px; the height wraps the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * view.widthRatio);
        // TYPE_APPLICATION_OVERLAY needs the overlay permission; FLAG_NOT_TOUCH_MODAL lets touches
        // outside this window reach the windows behind it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.CENTER;
        wm.addView(view, lp);
    }

    public void hide(BaseFloatingView view) {
        // The attachment check lets hide run on a view that was never shown or was already removed
        // without removeView throwing.
        if (view.isAttachedToWindow()) {
            ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(view);
        }
    }
}
