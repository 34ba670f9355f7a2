package app.resources;

/** Marker for an iterator over upcoming media chunks. */
public interface MediaChunkIterator {}
