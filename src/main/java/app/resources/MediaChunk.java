package app.resources;

/** Marker for a loaded chunk of media. */
public interface MediaChunk {}
