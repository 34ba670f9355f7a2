/*
 * Holds one glyph's four sizes as final floats, set once by the constructor and read through the
 * getters or the public fields alike.
 */
package app.resources;

/** Sizes of one glyph. */
public class GlyphMetrics {
    public final float advance, ascent, descent, leading;

    public GlyphMetrics(float advance, float ascent, float descent, float leading) {
        this.advance = advance;
        this.ascent = ascent;
        this.descent = descent;
        this.leading = leading;
    }

    public float getAdvance() { return advance; }

    public float getAscent() { return ascent; }

    public float getDescent() { return descent; }

    public float getLeading() { return leading; }
}
