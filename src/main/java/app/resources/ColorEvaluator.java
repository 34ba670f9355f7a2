/*
 * Interpolates between two packed ARGB colors for property animations. Each channel is unpacked to
 * 0..1 and RGB is raised to the power 2.2 to get linear light. All four channels are blended by
 * fraction, then RGB is converted back and repacked. Alpha is blended directly, without the gamma
 * step.
 */
package app.resources;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator<Integer> {


    public static final ColorEvaluator INSTANCE = new ColorEvaluator();


    /**
     * Returns the shared instance of <code>ColorEvaluator</code>.
     *
     * @return An instance of <code>ColorEvaluator</code>.
     */
    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }

    // 1、 将颜色的R、G、B、A 分量 分别取出来
    // 2、对三个通道的分量，进行线性内插。 将新生成的分量合并。
    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        // Each shift and 0xff mask isolates one byte; for 0x80FF0000, alpha is 0x80 = 128, about
        // 0.502, and red is 1.0.
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = ((startInt >> 16) & 0xff) / 255.0f;
        float startG = ((startInt >>  8) & 0xff) / 255.0f;
        float startB = ( startInt        & 0xff) / 255.0f;

        int endInt = endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = ((endInt >> 16) & 0xff) / 255.0f;
        float endG = ((endInt >>  8) & 0xff) / 255.0f;
        float endB = ( endInt        & 0xff) / 255.0f;

        // convert from sRGB to linear
        startR = (float) Math.pow(startR, 2.2);
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);

        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);

        // compute the interpolated color in linear space
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        // Halfway between black and white, linear r is 0.5, and 0.5^(1/2.2) ≈ 0.73 gives about
        // 186. That is brighter than the 128 a plain sRGB average would give.
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // For fraction in 0..1 each rounded channel stays in 0..255, so the shifted bytes do not
        // overlap; an alpha above 127 sets the sign bit and gives a negative Integer.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
