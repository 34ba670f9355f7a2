package app.resources;

/** {@link AudioRecorder} under the name its callers use. */
public class AudioConfig extends AudioRecorder {
    /**
     * enabled goes to AudioRecorder unchanged.
     */
    public AudioConfig(boolean enabled) { super(enabled); }
}
