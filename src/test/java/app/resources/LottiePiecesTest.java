/*
 * Exercises three small animation helpers: a float reader that scales a JSON number, a value
 * evaluator that returns either a fixed value or one resolved from frame info, and render modes
 * that decide whether software rendering is preferred from an API level, a flag and a third
 * number.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.JsonReader;

import com.airbnb.lottie.value.LottieFrameInfo;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LottiePiecesTest {

    @Test
    public void floatReaderScalesANumberOrTheFirstOfAnArray() throws Exception {
        JsonReader number = new JsonReader(new StringReader("2.5"));
        number.setLenient(true);
        // 2.5 times the scale 2 gives 5.0; lenient mode lets the reader accept a bare top-level
        // number.
        assertEquals(5.0f, FloatReader.INSTANCE.read(number, 2f), 0f);
        JsonReader array = new JsonReader(new StringReader("[1.5, 9, 4]"));
        // For an array only the first element is read: 1.5 times 2 gives 3.0, and 9 and 4 are
        // ignored.
        assertEquals(3.0f, FloatReader.INSTANCE.read(array, 2f), 0f);
        array.close();
    }

    @Test
    public void valueEvaluatorResolvesFromTheFrameInfo() {
        ValueEvaluator<Float> fixed = new ValueEvaluator<>(7f);
        assertEquals(7f, fixed.evaluate(0f, 10f, 1f, 2f, 0.5f, 0.25f, 0.1f), 0f);
        ValueEvaluator<Float> midway = new ValueEvaluator<Float>() {
            @Override
            public Float resolve(LottieFrameInfo<Float> info) {
                float t = info.getInterpolatedKeyframeProgress();
                return info.getStartValue() + t * (info.getEndValue() - info.getStartValue());
            }
        };
        // evaluate passes start value 1, end value 2 and interpolated progress 0.25 into the frame
        // info, so resolve gives 1 + 0.25 * (2 - 1) = 1.25.
        assertEquals(1.25f, midway.evaluate(0f, 10f, 1f, 2f, 0.5f, 0.25f, 0.1f), 0f);
    }

    @Test
    public void automaticRenderModeFallsBackToSoftware() {
        // Under AUTOMATIC, API 30 with the flag clear and a third argument of 4 keeps hardware.
        // The flag on API 27, a third argument of 8, or API 25 each switch to software, while API
        // 28 with the flag set keeps hardware.
        assertFalse(RenderMode.AUTOMATIC.prefersSoftware(30, false, 4));
        assertTrue(RenderMode.AUTOMATIC.prefersSoftware(27, true, 4));
        assertFalse(RenderMode.AUTOMATIC.prefersSoftware(28, true, 4));
        assertTrue(RenderMode.AUTOMATIC.prefersSoftware(30, false, 8));
        assertTrue(RenderMode.AUTOMATIC.prefersSoftware(25, false, 2));
        // HARDWARE and SOFTWARE return their fixed preference for the inputs given here.
        assertFalse(RenderMode.HARDWARE.prefersSoftware(21, true, 8));
        assertTrue(RenderMode.SOFTWARE.prefersSoftware(30, false, 4));
    }
}
