package app.resources;

import ru.noties.jlatexmath.awt.Font;

/**
 * Immutable record of one glyph: the character, its glyph index, the font it came from and its
 * metrics. The ascent, descent, advance and leading getters read from the metrics.
 */
public class GlyphInfo {
    public final Font font;
    public final int index;
    public final char character;
    public final GlyphMetrics metrics;

    public GlyphInfo(char character, Font font, int index, GlyphMetrics metrics) {
        this.font = font;
        this.index = index;
        this.character = character;
        this.metrics = metrics;
    }

    public char getCharacter() {
        return character;
    }

    /**
     * The key is built from the character and index only. The font and metrics take no part in it.
     */
    public CharIndexRange toKey() {
        return new CharIndexRange(character, index);
    }

    public float getAdvance() {
        return this.metrics.getAdvance();
    }

    public Font getFont() {
        return font;
    }

    public int getIndex() {
        return index;
    }

    public float getAscent() {
        return this.metrics.getAscent();
    }

    public float getDescent() {
        return this.metrics.getDescent();
    }

    public GlyphMetrics getMetrics() {
        return this.metrics;
    }

    public float getLeading() {
        return this.metrics.getLeading();
    }
}
