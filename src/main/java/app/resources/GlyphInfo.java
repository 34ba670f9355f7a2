package app.resources;

import ru.noties.jlatexmath.awt.Font;

/**
 * Immutable record of one glyph: the character, its font code, the font it came from and its
 * metrics. The ascent, descent, advance and leading getters read from the metrics.
 */
public class GlyphInfo {
    public final Font font;
    public final int fontCode;
    public final char character;
    public final GlyphMetrics metrics;

    public GlyphInfo(char character, Font font, int fontCode, GlyphMetrics metrics) {
        this.font = font;
        this.fontCode = fontCode;
        this.character = character;
        this.metrics = metrics;
    }

    public char getCharacter() {
        return character;
    }

    /**
     * The CharFont is built from the character and font code only. The font and metrics take no part in it.
     */
    public CharFont getCharFont() {
        return new CharFont(character, fontCode);
    }

    public float getAdvance() {
        return this.metrics.getAdvance();
    }

    public Font getFont() {
        return font;
    }

    public int getFontCode() {
        return fontCode;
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
