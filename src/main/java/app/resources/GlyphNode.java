package app.resources;

/** The box of one glyph: its advance wide, its ascent high, its descent deep. */
public class GlyphNode extends Box {
    public final GlyphInfo glyph;
    /** The glyph's text, made on the first draw. */
    private TextRun run;

    public GlyphNode(GlyphInfo glyph) {
        this.glyph = glyph;
        width = glyph.getAdvance();
        height = glyph.getAscent();
        depth = glyph.getDescent();
    }

    @Override
    public void draw(Canvas2 canvas, float x, float y) {
        // The run is made once and reused by every later draw.
        if (run == null) run = new TextRun(String.valueOf(glyph.getCharacter()), glyph.getFont(), null);
        // Coordinates are rounded to whole pixels, e.g. 3.5 draws at 4.
        run.draw(canvas, Math.round(x), Math.round(y));
    }
}
