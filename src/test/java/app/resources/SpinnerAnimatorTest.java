/*
 * Drives SpinnerAnimator and FadeAnimation on a paused Choreographer, advancing the main looper in
 * 10 ms steps so frames come only as the test moves the clock. The tests check the number of dots
 * in the ring, the first dot's clip box, the staggered start of the dots, and that a pulse changes
 * both scale and alpha mid-run.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpinnerAnimatorTest {

    @Before
    public void framesFollowTheClock() {
        // While paused, frame callbacks run only when the looper clock is advanced, which ties
        // each animation frame to play().
        ShadowChoreographer.setPaused(true);
    }

    /** Lets the clock run frame by frame. */
    private static void play(int millis) {
        // Advances in steps of 10 ms, so a value that is not a multiple of 10 rounds up; for
        // example, 305 runs 31 steps, or 310 ms.
        for (int t = 0; t < millis; t += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void startAnimatesTwelveDotsInTurnAroundTheRing() {
        SpinnerAnimator spinner = new SpinnerAnimator();
        spinner.setBounds(0, 0, 100, 100);
        spinner.start();
        assertTrue(spinner.isRunning());
        assertEquals(12, spinner.dots.length);
        // radius 100·π/3.6/12 = 7: each dot sits centred at the top of the ring
        assertEquals(new Rect(43, 0, 57, 14), spinner.dots[0].getClipBounds());

        // After 300 ms only the early dots have started; dot 0 must already be growing.
        play(300);
        assertTrue(spinner.dots[0].getScale() > 0f);
        // the last dot waits 1100 ms before it grows
        assertEquals(0f, spinner.dots[11].getScale(), 0f);

        spinner.stop();
        assertFalse(spinner.isRunning());
    }

    @Test
    public void pulseGrowsWhileItFades() {
        FadeAnimation pulse = new FadeAnimation();
        pulse.setBounds(0, 0, 10, 10);
        pulse.start();
        // At 500 ms both values must lie strictly inside their ranges, away from either end, which
        // shows the pulse scales and fades together.
        play(500);
        assertTrue(pulse.getScale() > 0.2f && pulse.getScale() < 0.8f);
        assertTrue(pulse.getAlpha() > 50 && pulse.getAlpha() < 205);
    }
}
