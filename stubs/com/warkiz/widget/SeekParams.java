// Stand-in for IndicatorSeekBar's com.warkiz.widget.SeekParams.
package com.warkiz.widget;

/**
 * Lacks the library's fromUser and seekBar fields.
 */
public class SeekParams {

    public int progress;
    public float progressFloat;
}
