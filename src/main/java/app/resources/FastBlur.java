package app.resources;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stack blur in plain Java: two box passes per direction give the stack blur's tent-shaped weights.
 */
public final class FastBlur {

    /**
     * Returns a blurred copy of the source; with scaleDown the copy is a quarter of the size and the radius shrinks
     * with it.
     */
    public static Bitmap blur(Context context, Bitmap source, float radius, boolean scaleDown) {
        // Quartering first makes the passes about 16 times cheaper. The floor of 1 pixel keeps
        // tiny sources valid.
        Bitmap bitmap = scaleDown ? Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 4),
                Math.max(1, source.getHeight() / 4), true) : source;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // The radius shrinks with the image: 10 on a quartered bitmap becomes 3 (2.5 rounded), and
        // never drops below 1.
        int r = Math.max(1, Math.round(scaleDown ? radius / 4 : radius));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // There are two rounds of horizontal then vertical passes; a single round would give flat
        // box weights.
        for (int i = 0; i < 2; i++) {
            boxPass(pixels, h, w, 1, w, r);
            boxPass(pixels, w, h, w, 1, r);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each channel over 2r+1 pixels along every line; lines are length pixels, step apart within a line
     * and next apart from line to line. Edge pixels repeat.
     */
    static void boxPass(int[] px, int lines, int length, int step, int next, int r) {
        // Sums read from this copy, so writes to px never feed later sums of the same line.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = l * next;
            for (int i = 0; i < length; i++) {
                line[i] = px[base + i * step];
            }
            for (int shift = 0; shift < 32; shift += 8) {
                int sum = 0;
                for (int i = -r; i <= r; i++) {
                    // The window clamps at the edges: for i=0 and r=2, line[0] counts three times,
                    // then line[1] and line[2].
                    sum += line[Math.min(Math.max(i, 0), length - 1)] >>> shift & 0xff;
                }
                for (int i = 0; i < length; i++) {
                    int at = base + i * step;
                    // Each shift handles one channel, alpha included, and replaces only that byte
                    // of the pixel.
                    px[at] = px[at] & ~(0xff << shift) | sum / (2 * r + 1) << shift;
                    // This slides the window by one, adding the pixel entering at i+r+1 and
                    // dropping the one leaving at i-r.
                    sum += (line[Math.min(i + r + 1, length - 1)] >>> shift & 0xff) - (line[Math.max(i - r, 0)] >>> shift & 0xff);
                }
            }
        }
    }
}
