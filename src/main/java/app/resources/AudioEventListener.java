/*
 * Defines a listener for audio decoder and output events, with a default empty body on each
 * callback, and a dispatcher that posts each event to a Handler so the listener runs on that
 * handler's thread. Producers call the EventDispatcher notify methods from their own thread. Each
 * notify method captures its arguments in a lambda and posts a private dispatch method, which
 * calls the listener. A dispatcher built without a listener keeps a null handler, so every notify
 * call does nothing.
 */
package app.resources;

import android.os.Handler;

@Deprecated
public interface AudioEventListener {
    default void onAudioEnabledChanged(boolean enabled) {
    }

    default void onError(Exception error) {
        // Do nothing.
    }

    /**
     * @deprecated Use {@link #onInputFormatChanged(AudioConfig, DecoderReuse)}.
     */
    @Deprecated
    default void onInputFormatLegacy(AudioConfig format) {
        // Do nothing.
    }

    default void onDecoderEnabled(DecoderStats counters) {
        // Do nothing.
    }

    default void onDecoderDisabled(DecoderStats counters) {
        // Do nothing.
    }

    default void onDecoderNameReported(String decoderName) {
        // Do nothing.
    }

    default void onDecoderInitialized(
            String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        // Do nothing.
    }

    default void onInputFormatChanged(AudioConfig format, DecoderReuse decoderReuse) {
        // Do nothing.
    }

    default void onAudioPosition(long positionMs) {
        // Do nothing.
    }

    default void onAudioTrackError(Exception audioSinkError) {
        // Do nothing.
    }

    default void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // Do nothing.
    }

    /** Dispatches events to a {@link AudioEventListener}. */
    final class EventDispatcher {

        /**
         * Null exactly when listener is null; each notify method tests it to decide whether anyone
         * should be posted to.
         */
        public final Handler handler;
        public final AudioEventListener listener;

        /**
         * @param handler The handler events are posted on; required when a listener is given.
         * @param eventListener The listener to which events are dispatched, or null.
         */
        public EventDispatcher(Handler handler, AudioEventListener eventListener) {
            // Checks.checkNotNull is applied to the handler only when a listener is given; without
            // a listener the given handler is discarded and stored as null.
            this.handler = eventListener != null ? Checks.checkNotNull(handler) : null;
            this.listener = eventListener;
        }

        /**
         * Invokes {@link AudioEventListener#onAudioEnabledChanged(boolean)}.
         */
        public void notifyAudioEnabled(boolean isAudioEnabled) {
            if (handler != null) {
                // Posting rather than calling directly runs the listener on the handler's thread,
                // after events posted there earlier.
                handler.post(() -> dispatchAudioEnabled(isAudioEnabled));
            }
        }

        /**
         * Invokes {@link AudioEventListener#onUnderrun(int, long, long)}.
         */
        public void notifyUnderrun(
                int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            if (handler != null) {
                handler.post(
                        () -> dispatchUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
            }
        }

        /**
         * Invokes {@link AudioEventListener#onAudioTrackError(Exception)}.
         */
        public void notifyAudioTrackError(Exception audioSinkError) {
            if (handler != null) {
                handler.post(() -> dispatchAudioTrackError(audioSinkError));
            }
        }

        /**
         * Invokes {@link AudioEventListener#onError(Exception)}.
         */
        public void notifyError(Exception error) {
            if (handler != null) {
                handler.post(() -> dispatchError(error));
            }
        }

        /**
         * Invokes {@link AudioEventListener#onDecoderInitialized(String, long, long)}.
         */
        public void notifyDecoderInitialized(
                String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            if (handler != null) {
                handler.post(
                        () ->
                                dispatchDecoderInitialized(
                                        decoderName, initializedTimestampMs, initializationDurationMs));
            }
        }

        /**
         * Posts onDecoderNameReported; like the other notify methods, does nothing when no
         * listener was given.
         */
        public void notifyDecoderName(String decoderName) {
            if (handler != null) {
                handler.post(() -> dispatchDecoderName(decoderName));
            }
        }

        /**
         * Invokes {@link AudioEventListener#onDecoderEnabled(DecoderStats)}.
         */
        public void notifyDecoderEnabled(DecoderStats counters) {
            // ensureUpdated runs on the caller's thread before the handler check, so it runs even
            // without a listener, and it runs again in dispatchDecoderEnabled on the handler
            // thread.
            counters.ensureUpdated();
            if (handler != null) {
                handler.post(() -> dispatchDecoderEnabled(counters));
            }
        }

        /**
         * Invokes {@link AudioEventListener#onDecoderDisabled(DecoderStats)}.
         */
        public void notifyDecoderDisabled(DecoderStats counters) {
            if (handler != null) {
                handler.post(() -> dispatchDecoderDisabled(counters));
            }
        }

        /** Invokes {@link AudioEventListener#onInputFormatChanged(AudioConfig, DecoderReuse)}. */
        public void notifyInputFormatChanged(AudioConfig format, DecoderReuse decoderReuse) {
            if (handler != null) {
                handler.post(() -> dispatchInputFormatChanged(format, decoderReuse));
            }
        }

        /** Invokes {@link AudioEventListener#onAudioPosition(long)}. */
        public void notifyAudioPosition(long audioPositionUs) {
            if (handler != null) {
                handler.post(
                        () -> dispatchAudioPosition(audioPositionUs));
            }
        }

        // Internal methods

        private void dispatchAudioEnabled(boolean isAudioEnabled) {
            // Reached only from a posted lambda, and lambdas are posted only when handler, and
            // therefore listener, is non-null.
            Nulls.castNonNull(listener).onAudioEnabledChanged(isAudioEnabled);
        }

        private void dispatchAudioPosition(long position) {
            Nulls.castNonNull(listener).onAudioPosition(position);
        }

        private void dispatchInputFormatChanged(
                AudioConfig format, DecoderReuse decoderReuse) {
            // The legacy one-argument callback runs first, then the two-argument one, so a
            // listener overriding either receives the format change.
            Nulls.castNonNull(listener).onInputFormatLegacy(format);
            Nulls.castNonNull(listener).onInputFormatChanged(format, decoderReuse);
        }

        private void dispatchDecoderDisabled(DecoderStats counters) {
            Nulls.castNonNull(listener).onDecoderDisabled(counters);
        }

        private void dispatchDecoderEnabled(DecoderStats counters) {
            counters.ensureUpdated();
            Nulls.castNonNull(listener).onDecoderEnabled(counters);
        }

        private void dispatchDecoderName(String decoderName) {
            Nulls.castNonNull(listener).onDecoderNameReported(decoderName);
        }

        private void dispatchDecoderInitialized(
                String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            Nulls.castNonNull(listener)
                    .onDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
        }

        private void dispatchError(Exception error) {
            Nulls.castNonNull(listener).onError(error);
        }

        private void dispatchAudioTrackError(Exception audioSinkError) {
            Nulls.castNonNull(listener).onAudioTrackError(audioSinkError);
        }

        private void dispatchUnderrun(
                int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            Nulls.castNonNull(listener).onUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }
    }
}
