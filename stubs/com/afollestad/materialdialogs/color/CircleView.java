// Stand-in for material-dialogs' com.afollestad.materialdialogs.color.CircleView (the served one needs the old support library): a filled circle.
package com.afollestad.materialdialogs.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
    }

    /** Colours the circle; the view keeps no background. */
    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Takes a colour resource and colours the circle with it. */
    @Override
    public void setBackgroundResource(int colorRes) {
        setBackgroundColor(getContext().getColor(colorRes));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawCircle(getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f,
                getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f, r, paint);
    }
}
