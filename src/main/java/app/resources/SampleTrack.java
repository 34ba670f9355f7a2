/*
 * Holds a labeled series of integer keys and float values, printed as [key , value] pairs for the
 * first count entries, and samples a CurveFit at a given time using its first dimension.
 */
package app.resources;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class SampleTrack {

    public String label;

    public int count;

    public int[] keys = new int[10];

    public float values[] = new float[10];

    public CurveFit curve;


    @Override
    public String toString() {
        String result = label;
        NumberFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < count; i++) {
            result += "[" + keys[i] + " , " + df.format(values[i]) + "] ";
        }
        return result;
    }

    public float sample(float time) {
        return (float) curve.getPos(time, 0);
    }
}
