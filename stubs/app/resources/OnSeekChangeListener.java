// Stand-in for IndicatorSeekBar's OnSeekChangeListener (com.warkiz.widget), under the package its callers import.
package app.resources;

import com.warkiz.widget.IndicatorSeekBar;

public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
