package app.resources;

/** A group of {@code length} tracks holding the same content. */
public final class TrackGroup {
    public final int length;

    public TrackGroup(int length) {
        // A group needs at least one track; zero or a negative length is rejected.
        Assertions.checkArgument(length > 0);
        this.length = length;
    }
}
