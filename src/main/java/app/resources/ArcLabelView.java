/*
 * Draws a pin-shaped badge: a filled 270-degree arc with a point at the bottom centre, and one
 * line of text centred inside it. The constructor stores the colours and text. Then setupPaint
 * measures the text to fix arcWidth and arcHeight and builds arcPath. After that, onMeasure and
 * onDraw only read those fields.
 */
package app.resources;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class ArcLabelView extends View {
    public Context context;

    public float textSize;   // 文本大小
    public int fillColor;    // 填充颜色
    public int textColor;    // 文本颜色
    public String text;      // 要显示的文本
    public Paint paint;      // 画笔
    public Path arcPath;     // 路径
    public float textHeight; // 文本高度
    public float arcWidth;   // 弧形宽度
    public float arcHeight;  // 弧形高度


    public ArcLabelView(Context context, float textSize, int textColor, int fillColor, String text) {
        super(context, null, 0);
        this.context = context;  // 上下文

        this.textSize = textSize;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.text = text;
        // Must run after context and textSize are assigned, because setupPaint reads both to size
        // the badge.
        setupPaint(text);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // 绘制弧形路径
        paint.setColor(fillColor);
        canvas.drawPath(arcPath, paint);
        // 绘制文字
        paint.setColor(textColor);
        // The paint is centre-aligned, so x is the horizontal middle. The baseline sits a quarter
        // of the text height below half of the full height.
        canvas.drawText(text, arcWidth / 2, arcHeight / 2 + textHeight / 4, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置视图的大小，按弧形和文本的尺寸来
        setMeasuredDimension((int) arcWidth, (int) arcHeight);
    }

    // 设置文本，重新绘制
    public void setProgress(String text) {
        // Only the text changes here. arcWidth, arcHeight and arcPath keep the values computed
        // from the constructor's text.
        this.text = text;
        invalidate();
    }

    // 设置画笔
    public final void setupPaint(String text) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);

        // 计算文本矩形
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // 计算弧形的宽度和高度
        arcWidth = bounds.width() + DisplayUtil.dpToPx(this.context, 4);
        if (arcWidth < DisplayUtil.dpToPx(this.context, 36)) {
            arcWidth = DisplayUtil.dpToPx(this.context, 36);
        }
        textHeight = bounds.height();
        arcHeight = arcWidth * 1.2f;

        // 构建弧形路径
        buildArcPath();
    }

    // 构建弧形对象路径
    public final void buildArcPath() {
        arcPath = new Path();
        RectF rectF = new RectF(0, 0, arcWidth, arcWidth);
        // Android angles start at 3 o'clock and run clockwise. The arc therefore goes from
        // lower-left over the top to lower-right, leaving a 90-degree gap at the bottom.
        arcPath.arcTo(rectF, 135, 270);
        // Closing through the bottom-centre point at full height turns that gap into the pin's
        // tip.
        arcPath.lineTo(arcWidth / 2, arcHeight);
        arcPath.close();
    }
}
