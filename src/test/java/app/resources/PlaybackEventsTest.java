/*
 * Tests EventDispatcher, PausableTimer and AudioEventListener.EventDispatcher on the Robolectric
 * main looper. Each dispatcher built by dispatcher() logs event calls into log. Once the looper
 * runs, it also reports for each listener how many flags its events set and whether flag 1 is
 * among them. The timer test moves ShadowSystemClock by hand, and the audio test checks that
 * notifications are posted and run only when the looper idles.
 */
package app.resources;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PlaybackEventsTest {
    private final Looper main = Looper.getMainLooper();
    private final List<String> log = new ArrayList<>();

    private EventDispatcher<String> dispatcher() {
        // The last argument is called per listener with the flags gathered since its last report;
        // the log line records the flag count and whether 1 is present.
        return new EventDispatcher<>(main, Clock.DEFAULT,
                (listener, flags) -> log.add(listener + " flags " + flags.size() + (flags.contains(1) ? " has 1" : "")));
    }

    @Test
    public void sendEventRunsAtOnceAndReportsFlagsLater() {
        EventDispatcher<String> dispatcher = dispatcher();
        dispatcher.addListener("a");
        dispatcher.sendEvent(1, l -> log.add(l + " event"));
        // The event reaches listeners synchronously, but the flag report waits for the looper.
        assertEquals(Arrays.asList("a event"), log);
        shadowOf(main).idle();
        assertEquals(Arrays.asList("a event", "a flags 1 has 1"), log);
    }

    @Test
    public void nestedEventsRunInOrderAndSnapshotsSkipLateListeners() {
        EventDispatcher<String> dispatcher = dispatcher();
        dispatcher.addListener("a");
        dispatcher.addListener("b");
        // "a" is added twice yet is called once per event, as the log below shows.
        dispatcher.addListener("a");
        dispatcher.sendEvent(1, l -> {
            log.add(l + "1");
            // Sending from inside a listener holds the nested event until the outer one has
            // reached every listener, giving a1, b1, a2, b2 rather than a1, a2, b1, b2.
            if (l.equals("a")) dispatcher.sendEvent(2, x -> log.add(x + "2"));
        });
        assertEquals(Arrays.asList("a1", "b1", "a2", "b2"), log);
        log.clear();
        // A queued event takes its listener snapshot when queued, so "c", added before the flush,
        // is not called.
        dispatcher.queueEvent(-1, l -> log.add(l + " queued"));
        dispatcher.addListener("c");
        dispatcher.flushEvents();
        assertEquals(Arrays.asList("a queued", "b queued"), log);
        log.clear();
        // removal delivers the flags still pending, through a copy that shares the listeners
        dispatcher.copyWithLooper(main, (l, flags) -> log.add(l + " copy")).removeListener("a");
        assertEquals(Arrays.asList("a copy"), log);
        shadowOf(main).idle();
        // b's pending flags are 1 and 2; the queued event's -1 is not counted.
        assertEquals(Arrays.asList("a copy", "b flags 2 has 1"), log); // c had no event
    }

    @Test
    public void dispatcherRefusesOtherThreads() throws Exception {
        EventDispatcher<String> dispatcher = dispatcher();
        AtomicReference<Throwable> error = new AtomicReference<>();
        Thread other = new Thread(() -> {
            try {
                // A call from a thread other than the looper's throws IllegalStateException; it is
                // caught here so the test thread can check it after join.
                dispatcher.sendEvent(1, l -> {});
            } catch (Throwable t) {
                error.set(t);
            }
        });
        other.start();
        other.join();
        assertTrue(error.get() instanceof IllegalStateException);
        assertThrows(NullPointerException.class, () -> dispatcher.addListener(null));
    }

    @Test
    public void pausableTimerAccumulatesAtItsRate() {
        PausableTimer timer = new PausableTimer(Clock.DEFAULT.createHandler(main, m -> true));
        timer.start();
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        // 100 ms at rate 1 gives 100_000, so elapsed counts in microseconds.
        assertEquals(100_000, timer.getElapsed());
        timer.setRate(new PlaybackRate(2f));
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        // At rate 2 the next 100 ms adds 200_000: 100_000 + 200_000 = 300_000.
        assertEquals(300_000, timer.getElapsed());
        timer.stop();
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        assertEquals(300_000, timer.getElapsed());
        timer.setElapsed(5_000);
        timer.start();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // The rate of 2 survives stop and start: 5_000 plus 1 ms at double speed (2_000) gives
        // 7_000.
        assertEquals(7_000, timer.getElapsed());
    }

    @Test
    public void audioEventsArePostedToTheListener() {
        AudioEventListener listener = new AudioEventListener() {
            @Override public void onInputFormatLegacy(AudioConfig format) { log.add("legacy"); }
            @Override public void onInputFormatChanged(AudioConfig format, DecoderReuse reuse) { log.add("format"); }
            @Override public void onUnderrun(int size, long sizeMs, long sinceFeedMs) { log.add("underrun " + size); }
            @Override public void onDecoderEnabled(DecoderStats counters) { log.add("enabled"); }
        };
        AudioEventListener.EventDispatcher events = new AudioEventListener.EventDispatcher(new Handler(main), listener);
        // One format change produces the legacy callback and then the new one, in that order.
        events.notifyInputFormatChanged(null, new DecoderReuse());
        events.notifyUnderrun(512, 10, 3);
        events.notifyDecoderEnabled(new DecoderStats());
        events.notifyError(new Exception()); // default callback: nothing
        assertTrue(log.isEmpty());
        shadowOf(main).idle();
        assertEquals(Arrays.asList("legacy", "format", "underrun 512", "enabled"), log);

        // A dispatcher with no handler and no listener ignores notifications, while a null handler
        // with a listener throws.
        new AudioEventListener.EventDispatcher(null, null).notifyUnderrun(1, 1, 1);
        assertThrows(NullPointerException.class, () -> new AudioEventListener.EventDispatcher(null, listener));
    }
}
