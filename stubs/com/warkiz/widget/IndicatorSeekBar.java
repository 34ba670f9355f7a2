// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar), not served here: a SeekBar over a float range with its value shown beside it.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixbevan.star.chat.R;

/**
 * This stub is a LinearLayout holding a plain SeekBar and a TextView, unlike the library's
 * IndicatorSeekBar, which is a single custom-drawn View. The value is kept as one of 1000 steps
 * across the range, so a 0 to 100 range moves in steps of 0.1.
 */
public class IndicatorSeekBar extends LinearLayout {

    private static final int STEPS = 1000;
    private final SeekBar bar;
    private final TextView indicator;
    private final float min;
    private final float max;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        min = ta.getFloat(R.styleable.IndicatorSeekBar_isb_min, 0f);
        max = ta.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100f);
        float progress = ta.getFloat(R.styleable.IndicatorSeekBar_isb_progress, min);
        ta.recycle();
        bar = new SeekBar(context);
        bar.setMax(STEPS);
        indicator = new TextView(context);
        indicator.setMinEms(3);
        addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int step, boolean fromUser) {
                showValue();
                if (listener != null) {
                    SeekParams params = new SeekParams();
                    params.progressFloat = getProgressFloat();
                    params.progress = getProgress();
                    listener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    /** Moves to the value, clamped to the range. */
    public void setProgress(float progress) {
        float v = Math.max(min, Math.min(max, progress));
        bar.setProgress(Math.round((v - min) / (max - min) * STEPS));
        showValue();
    }

    /** The value to two decimals. */
    public float getProgressFloat() {
        return Math.round((min + (max - min) * bar.getProgress() / STEPS) * 100f) / 100f;
    }

    public int getProgress() {
        return Math.round(getProgressFloat());
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private void showValue() {
        float v = getProgressFloat();
        indicator.setText(v == Math.round(v) && max - min > 10 ? String.valueOf(Math.round(v)) : String.valueOf(v));
    }
}
