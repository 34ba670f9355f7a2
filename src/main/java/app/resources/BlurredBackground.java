/*
 * Sets a wrapped view's background to a blurred copy of sourceBitmap, passing 10.0F to
 * FastBlur.blur, and overlays tintColor when applyTint is set. sourceBitmap must be assigned
 * before applyBlur runs; onStart and onEnd do nothing.
 */
package app.resources;

import android.animation.FloatEvaluator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BlurredBackground extends ViewAnimator {

    public Bitmap sourceBitmap;
    public FloatEvaluator evaluator = new FloatEvaluator();
    // 是否需要着色
    public boolean applyTint = false;
    // 着色颜色
    public int tintColor;

    public BlurredBackground(View view, int tintColor) {
        super(view, 0);
        this.tintColor = tintColor;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void applyBlur() {
        // 模糊之后展示出来
        Bitmap blurred = FastBlur.blur(view.getContext(), sourceBitmap, 10.0F,
                true);
        // 转换成系统要求的Drawable
        Drawable drawable = new BitmapDrawable(view.getResources(),
                blurred);
        if (applyTint) {
            // With SRC_OVER the tint color is drawn over the blurred pixels, so an opaque tint
            // hides them and a translucent one only shades them.
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_OVER);
        }
        view.setBackground(drawable);
    }

}
