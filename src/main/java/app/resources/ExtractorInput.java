package app.resources;

/** Marker for the input a media extractor reads from. */
public interface ExtractorInput {}
