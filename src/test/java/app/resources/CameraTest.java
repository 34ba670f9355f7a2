/*
 * Robolectric tests for the capture request processor, the camera selector, the
 * characteristic-based quirk checks, and the executor and frame-info helpers. Camera is one fake
 * for both control and pipeline: it counts pending work and records submissions, sessions, results
 * and sink failures. Capture keeps whatever failure it is handed. Tests call the processor on the
 * main thread and idle the main looper so future callbacks run before the assertions.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;
import android.util.Range;

import androidx.camera.core.ForwardingImageProxy;
import androidx.core.util.Pair;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /** Camera control and pipeline in one: records what the processor asks of them. */
    static class Camera implements CameraControlHost, CaptureProcessor {
        /**
         * pending goes up and down with the processor's increment and decrement calls. depth is
         * the queue depth reported to it: 1 by default, and 0 later to block new sessions.
         */
        int pending, depth = 1;
        Throwable submitError;
        final List<List<?>> submitted = new ArrayList<>();
        final List<CaptureSession> sessions = new ArrayList<>();
        final List<CaptureResult> results = new ArrayList<>();
        final List<CaptureException> sinkFailures = new ArrayList<>();

        public void incrementPending() { pending++; }
        public void decrementPending() { pending--; }
        /**
         * Each request list is recorded. A set submitError makes the returned future fail with it
         * instead of succeeding.
         */
        public ListenableFuture<Void> submitRequests(List<?> requests) {
            submitted.add(requests);
            return submitError == null ? Futures.immediateFuture(null) : Futures.immediateFailedFuture(submitError);
        }
        public int getQueueDepth() { return depth; }
        public void setFrameListener(ForwardingImageProxy.OnImageCloseListener listener) { }
        /**
         * Each session is kept so tests can complete it by hand. The sink's single request is the
         * capture itself, so submitted.get(n).get(0) is the Capture behind submission n.
         */
        public Pair<CaptureSink, CaptureResult> createPipelineRequests(PendingCapture capture, CaptureSession session) {
            sessions.add(session);
            CaptureSink sink = new CaptureSink() {
                public List<?> getRequests() { return Collections.singletonList(capture); }
                public void notifyFailure(CaptureException e) { sinkFailures.add(e); }
            };
            // The result carries no data; tests only count how many reach notifyResult.
            return Pair.create(sink, new CaptureResult() { });
        }
        public void notifyResult(CaptureResult result) { results.add(result); }
    }

    static class Capture implements PendingCapture {
        CaptureException failure;
        public void fail(CaptureException e) { failure = e; }
    }

    /**
     * Lets the futures' callbacks and the processor's posted work run before assertions.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void secondCaptureStartsWhenFirstSessionCompletes() {
        Camera camera = new Camera();
        RequestProcessor processor = new RequestProcessor(camera, camera);
        Capture first = new Capture(), second = new Capture();
        processor.submit(first);
        processor.submit(second);
        idle();
        // With a queue depth of 1, only the first capture is submitted. Its result is delivered,
        // and pending is back to 0 once its future succeeds.
        assertEquals(1, camera.submitted.size());
        assertEquals(1, camera.results.size());
        assertEquals(0, camera.pending);

        // Completing the first session frees the slot, so the second capture is submitted next and
        // the first is left with no failure.
        camera.sessions.get(0).complete();
        idle();
        assertEquals(2, camera.submitted.size());
        assertSame(second, camera.submitted.get(1).get(0));
        assertNull(first.failure);
    }

    @Test
    public void pauseHoldsQueueAndCancelAllFailsEverythingAsClosed() {
        Camera camera = new Camera();
        RequestProcessor processor = new RequestProcessor(camera, camera);
        // While paused, a submit sends nothing to the camera.
        processor.pause();
        Capture first = new Capture(), second = new Capture();
        processor.submit(first);
        assertTrue(camera.submitted.isEmpty());
        processor.resume();
        processor.submit(second);
        // After resume, the queue is submitted again, one capture at a time.
        assertEquals(1, camera.submitted.size());

        // cancelAll fails both captures with code 3 at once, before any idle, and leaves no active
        // session and no further submission.
        processor.cancelAll();
        assertEquals(3, first.failure.code);
        assertEquals(3, second.failure.code);
        idle();
        assertFalse(processor.hasActiveSession());
        assertEquals(1, camera.submitted.size());

        // With a queue depth of 0, a new capture starts no session.
        camera.depth = 0;
        processor.submit(new Capture());
        assertFalse(processor.hasActiveSession());
    }

    @Test
    public void failedSubmissionReachesSinkWithCode2AndKeepsCaptureErrors() {
        Camera camera = new Camera();
        RequestProcessor processor = new RequestProcessor(camera, camera);
        RuntimeException cause = new RuntimeException("boom");
        camera.submitError = cause;
        // A failed submission reaches the sink as a CaptureException with code 2 wrapping the
        // cause, gives no result and leaves pending at 0.
        processor.submit(new Capture());
        idle();
        CaptureException wrapped = camera.sinkFailures.get(0);
        assertEquals(2, wrapped.code);
        assertSame(cause, wrapped.getCause());
        assertTrue(camera.results.isEmpty());
        assertEquals(0, camera.pending);

        // A CaptureException thrown by the submission itself goes to the sink as is, without
        // another wrapper.
        CaptureException own = new CaptureException(3, "closed", null);
        camera.submitError = own;
        processor.submit(new Capture());
        // The first capture's session must be completed before the second is submitted, even
        // though that first submission failed.
        camera.sessions.get(0).complete();
        idle();
        assertSame(own, camera.sinkFailures.get(1));
    }

    @Test
    public void entryPointsRefuseOtherThreads() throws Exception {
        Camera camera = new Camera();
        RequestProcessor processor = new RequestProcessor(camera, camera);
        ExecutorService other = Executors.newSingleThreadExecutor();
        // The call runs on another thread and the exception is returned, not thrown, so the
        // assertion runs on the test thread.
        Throwable error = other.submit(() -> {
            try {
                processor.submit(new Capture());
                return null;
            } catch (IllegalStateException e) {
                return e;
            }
        }).get();
        other.shutdown();
        assertTrue(error instanceof IllegalStateException);
    }

    /**
     * CameraInfo is given as a lambda returning the identifier. In these tests facing 0 is front
     * and 1 is back.
     */
    static CameraInfo info(String id, int facing) {
        CameraIdentifier identifier = new CameraIdentifier(id, facing);
        return () -> identifier;
    }

    @Test
    public void selectorPicksByLensFacing() {
        CameraInfo front = info("1", 0), back = info("0", 1), back2 = info("2", 1);
        LinkedHashSet<CameraInfo> all = new LinkedHashSet<>(List.of(front, back, back2));
        // Two back cameras match; select returns the first in the set's order, so back wins over
        // back2.
        assertSame(back, CameraSelector.DEFAULT_BACK_CAMERA.select(all));
        assertEquals(new LinkedHashSet<>(List.of(front)), CameraSelector.DEFAULT_FRONT_CAMERA.filter(all));
        assertEquals(Integer.valueOf(1), CameraSelector.DEFAULT_BACK_CAMERA.getLensFacing());
        assertNull(new CameraSelector.Builder().build().getLensFacing());

        // Requiring both facings makes the lens facing ambiguous, so getLensFacing throws and no
        // camera passes the filter.
        CameraSelector both = CameraSelector.Builder.from(CameraSelector.DEFAULT_BACK_CAMERA).requireLensFacing(0).build();
        assertThrows(IllegalStateException.class, both::getLensFacing);
        assertEquals(1, CameraSelector.DEFAULT_BACK_CAMERA.getCameraFilterSet().size());
        assertTrue(both.filter(all).isEmpty());
        // Selecting from a set with no match throws rather than returning null.
        assertThrows(IllegalArgumentException.class,
                () -> CameraSelector.DEFAULT_FRONT_CAMERA.select(new LinkedHashSet<>(List.of(back))));
    }

    @Test
    public void quirksReadCharacteristics() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        CameraCharacteristicReader reader = new CameraCharacteristicReader(characteristics);
        // Empty characteristics give no FPS range and count as non-legacy for both checks.
        assertNull(new FpsRangeSelector(reader).getFpsRange());
        assertFalse(FpsRangeSelector.isLegacyHardware(reader));
        assertFalse(HardwareLevelChecker.isLegacyHardware(reader));

        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        @SuppressWarnings("unchecked")
        Range<Integer>[] ranges = new Range[] {new Range<>(24, 30), new Range<>(15000, 30000), new Range<>(7, 60)};
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, ranges);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        // With these three ranges and LEGACY hardware, the expected range is 15 to 30 and both
        // legacy checks turn true.
        assertEquals(new Range<>(15, 30), new FpsRangeSelector(reader).getFpsRange());
        assertTrue(FpsRangeSelector.isLegacyHardware(reader));
        assertTrue(HardwareLevelChecker.isLegacyHardware(reader));
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        // Changing the level to FULL turns HardwareLevelChecker false on the same reader.
        assertFalse(HardwareLevelChecker.isLegacyHardware(reader));
    }

    @Test
    public void executorConfigAndForwardedFrameInfo() {
        Config config = new Config();
        ExecutorConfig executorConfig = () -> config;
        Executor fallback = Runnable::run, background = command -> { };
        // With no option set, the fallback is used; once an executor is stored under the
        // background-executor key, that executor is returned instead.
        assertSame(fallback, executorConfig.resolveExecutor(fallback));
        config.insertOption(Config.ConfigOption.create("camerax.core.thread.backgroundExecutor", Executor.class), background);
        assertSame(background, executorConfig.resolveExecutor(fallback));

        FrameTags tags = new FrameTags();
        tags.put("k", 1);
        // The wrapper passes tags, timestamp and metadata through from the wrapped data, while
        // giving rotation 0 and an identity transform itself.
        ForwardingTransform info = new ForwardingTransform(new CaptureData() {
            public FrameTags getTags() { return tags; }
            public long getTimestamp() { return 42L; }
            public void populateMetadata(FrameMetadata.Builder builder) { builder.setAttribute("Flash", "1"); }
        });
        FrameMetadata.Builder builder = new FrameMetadata.Builder();
        info.populateMetadata(builder);
        assertEquals("1", builder.build().attributes.get("Flash"));
        assertSame(tags, info.getTags());
        assertEquals(42L, info.getTimestamp());
        assertEquals(0, info.getRotation());
        assertTrue(info.getTransformMatrix().isIdentity());
    }
}
