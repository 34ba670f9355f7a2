package app.resources;

/** The pieces a large delimiter is built from (jlatexmath's Extension). */
public class GlyphRun {
}
