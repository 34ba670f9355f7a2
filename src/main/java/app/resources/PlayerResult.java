package app.resources;

/** The end of a playback that did not play through (stopped or failed), with its source. */
public class PlayerResult {
    /**
     * Check instanceof PlayerFinished to tell a full play from a stop or failure.
     */
    public final String source;

    public PlayerResult(String source) {
        this.source = source;
    }
}
