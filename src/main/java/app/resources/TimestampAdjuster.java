/*
 * Shifts sample timestamps by one offset that the first sample fixes, and unwraps 33-bit tick
 * counts that roll over. reset picks the mode. Long.MAX_VALUE means a zero offset. The value one
 * less takes the first sample's target from a per-thread value set in waitUntilInitialized. Any
 * other value is the target itself. adjustTimestamp sets the offset once and calls notifyAll,
 * which wakes threads waiting in waitUntilInitialized on the same monitor.
 */
package app.resources;

import android.os.SystemClock;

import java.util.concurrent.TimeoutException;

@Deprecated
public final class TimestampAdjuster {
    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * Equals 2^33, so wrapped tick values lie between 0 and 2^33-1.
     */
    private static final long MAX_PTS_PLUS_ONE = 8589934592L;
    public long firstSampleTimestampUs;
    public long lastSampleTimestampUs;
    public final ThreadLocal<Long> nextSampleTimestampUs = new ThreadLocal<>();
    public long timestampOffsetUs;

    public static long ticksToMicros(long ticks) {
        // Ticks are 1/90000 s, so 90000 ticks give 1,000,000 us. Integer division truncates, so 1
        // tick gives 11 us.
        return (ticks * 1000000) / 90000;
    }

    public static long microsToTicks(long micros) {
        return (micros * 90000) / 1000000;
    }

    public static long toWrappedPts(long timeUs) {
        return microsToTicks(timeUs) % MAX_PTS_PLUS_ONE;
    }

    public TimestampAdjuster(long firstSampleTimestampUs) {
        reset(firstSampleTimestampUs);
    }

    public synchronized void reset(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        // Long.MAX_VALUE fixes a zero offset, so the adjuster counts as initialized at once. Any
        // other value leaves the offset unset until the first sample.
        this.timestampOffsetUs = firstSampleTimestampUs == Long.MAX_VALUE ? 0L : TIME_UNSET;
        this.lastSampleTimestampUs = TIME_UNSET;
    }

    public synchronized void waitUntilInitialized(boolean requestThreadBlocking, long decodePositionUs, long requestTimeoutMs) throws InterruptedException, TimeoutException {
        // Only valid in the per-thread mode, which is set by resetting with Long.MAX_VALUE minus
        // one.
        Assertions.checkState(this.firstSampleTimestampUs == 9223372036854775806L);
        if (isInitialized()) {
            return;
        }
        if (requestThreadBlocking) {
            // Stores the target for this thread and returns without waiting. adjustTimestamp reads
            // it on the same thread.
            this.nextSampleTimestampUs.set(Long.valueOf(decodePositionUs));
        } else {
            long remainingWaitTimeMs = requestTimeoutMs;
            long elapsedSinceRequestMs = 0;
            while (!isInitialized()) {
                if (requestTimeoutMs == 0) {
                    wait();
                } else {
                    Assertions.checkState(remainingWaitTimeMs > 0);
                    long waitStartTimeMs = SystemClock.elapsedRealtime();
                    wait(remainingWaitTimeMs);
                    // Elapsed time adds up across wakeups that come before initialization, so the
                    // total wait stays within the timeout.
                    elapsedSinceRequestMs += SystemClock.elapsedRealtime() - waitStartTimeMs;
                    if (elapsedSinceRequestMs >= requestTimeoutMs && !isInitialized()) {
                        throw new TimeoutException("TimestampAdjuster failed to initialize in " + requestTimeoutMs + " milliseconds");
                    }
                    remainingWaitTimeMs = requestTimeoutMs - elapsedSinceRequestMs;
                }
            }
        }
    }

    public synchronized boolean isInitialized() {
        return this.timestampOffsetUs != TIME_UNSET;
    }

    public synchronized long getFirstSampleTimestampUs() {
        long firstSample = this.firstSampleTimestampUs;
        // Neither special mode value holds a concrete first timestamp, so both report TIME_UNSET.
        if (firstSample == Long.MAX_VALUE || firstSample == 9223372036854775806L) {
            return TIME_UNSET;
        }
        return firstSample;
    }

    public synchronized long getLastAdjustedTimestampUs() {
        long lastSample = this.lastSampleTimestampUs;
        return lastSample != TIME_UNSET ? lastSample + this.timestampOffsetUs : getFirstSampleTimestampUs();
    }

    public synchronized long getTimestampOffsetUs() {
        return this.timestampOffsetUs;
    }

    public synchronized long adjustTimestamp(long timeUs) {
        if (timeUs == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (!isInitialized()) {
            long candidateOffset = this.firstSampleTimestampUs;
            // this first-sample value takes the timestamp set for the current thread
            if (candidateOffset == 9223372036854775806L) {
                candidateOffset = Assertions.checkNotNull(this.nextSampleTimestampUs.get());
            }
            // The offset maps the first sample onto the target. For example, target 1,000,000 and
            // first timeUs 5,000,000 give an offset of -4,000,000, so a later 5,033,000 maps to
            // 1,033,000.
            this.timestampOffsetUs = candidateOffset - timeUs;
            notifyAll();
        }
        this.lastSampleTimestampUs = timeUs;
        return this.timestampOffsetUs + timeUs;
    }

    public synchronized long unwrapTimestamp(long timestamp) {
        long nextTimestamp = timestamp;
        if (nextTimestamp == TIME_UNSET) {
            return TIME_UNSET;
        }
        long lastTimestamp = this.lastSampleTimestampUs;
        if (lastTimestamp != TIME_UNSET) {
            long previousTimestamp = microsToTicks(lastTimestamp);
            // cyclesBefore rounds the last sample's tick count to its nearest wrap count. The new
            // value is placed in that cycle and in the one before, and whichever lands nearer the
            // last tick count is kept.
            long cyclesBefore = (MAX_PTS_PLUS_ONE / 2 + previousTimestamp) / MAX_PTS_PLUS_ONE;
            long candidateTimestamp = (cyclesBefore - 1) * MAX_PTS_PLUS_ONE + nextTimestamp;
            long nextCycleTimestamp = (nextTimestamp + (cyclesBefore * MAX_PTS_PLUS_ONE));
            // Example: a last value of 2^33-100 ticks gives cyclesBefore 1. The new value 50
            // yields 50 or 2^33+50, and the latter wins because it is 150 ticks away, which
            // carries the count across the wrap.
            if (Math.abs(candidateTimestamp - previousTimestamp) < Math.abs(nextCycleTimestamp - previousTimestamp)) {
                nextTimestamp = candidateTimestamp;
            } else {
                nextTimestamp = nextCycleTimestamp;
            }
        }
        return adjustTimestamp(ticksToMicros(nextTimestamp));
    }
}
