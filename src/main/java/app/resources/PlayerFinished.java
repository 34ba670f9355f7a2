package app.resources;

/** A playback that played to its end. */
public class PlayerFinished extends PlayerResult {
    /**
     * A playback that played to its end.
     */
    public PlayerFinished(String source) {
        super(source);
    }
}
