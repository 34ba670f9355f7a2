// Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget), under the package its callers import.
package app.resources;

public class SeekParams {

    public int progress;
    public float progressFloat;
}
