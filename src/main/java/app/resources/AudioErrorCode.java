package app.resources;

/** Why an {@link AudioSource} failed. */
public enum AudioErrorCode {
    /**
     * Each name becomes the AudioException message, so renaming one changes that text.
     */
    AUDIO_RECORD_MULTIPLE_START, AUDIO_RECORD_INIT_FAILED, AUDIO_RECORD_START_FAILED
}
