package app.resources;

/** Marker for the outcome of checking whether a decoder can be reused for a new format. */
public final class DecoderReuse {}
