/*
 * Measures elapsed media time from a HandlerWrapper clock; the timer can be started, stopped, set,
 * and rescaled with a PlaybackRate. Time is kept as an accumulated part plus, while running, the
 * scaled wall time since startTime.
 */
package app.resources;

@Deprecated
public final class PausableTimer implements ElapsedClock {

    public final HandlerWrapper clock;

    public boolean running;
    public long startTime;
    public long accumulated;
    public PlaybackRate rate;

    public PausableTimer(HandlerWrapper clock) {
        this.clock = clock;
        rate = PlaybackRate.DEFAULT;
    }

    /* control */

    public void setElapsed(long elapsed) {
        // While running, startTime is reset so the new value becomes the base and time before this
        // call is not counted twice.
        accumulated = elapsed;
        if (running) {
            startTime = clock.now();
        }
    }

    public void start() {
        if (!running) {
            startTime = clock.now();
            running = true;
        }
    }

    public void stop() {
        if (running) {
            // Freeze the accumulating timer.
            setElapsed(getElapsed());
            running = false;
        }
    }

    @Override
    public void setRate(PlaybackRate rate) {
        // The time elapsed under the old rate is folded in first, so only time after this call is
        // scaled by the new rate.
        if (running) {
            // Freeze the accumulating timer.
            setElapsed(getElapsed());
        }
        this.rate = rate;
    }

    @Override
    public PlaybackRate getRate() {
        return rate;
    }

    @Override
    public long getElapsed() {
        long elapsed = accumulated;
        if (running) {
            long wallElapsed = clock.now() - startTime;
            float r = rate.speed;
            elapsed += r == 1f ? TimeUtil.toMediaTime(wallElapsed) : rate.scale(wallElapsed);
        }
        return elapsed;
    }
}
