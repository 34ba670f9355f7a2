package app.resources;

/** Marker for the receiver of the elements a {@link LegacyListener} reads. */
public interface StreamListener {}
