package app.resources;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A round dot filling its clip bounds in its colour; its alpha scales the colour's own alpha.
 */
public abstract class DotBase extends TransformDrawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color = Color.WHITE;

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void drawContent(Canvas canvas) {
        Rect bounds = getClipBounds();
        paint.setColor(color);
        // Both alphas combine: colour alpha 128 gives 128 at drawable alpha 255 and 64 at 128.
        paint.setAlpha(Color.alpha(color) * getAlpha() / 255);
        // The radius is half the shorter side, so a non-square clip gets a centred circle.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }
}
