package app.resources;

/**
 * Most queries take a glyph index. getLeading, getLineAscent, getLineBottom and getLineHeight take
 * a line number instead.
 */
public interface TextLayoutEngine {
    float getCharWidth(int index);

    GlyphInfo createGlyph(char ch, int index);

    /**
     * Creating from text can throw FontException, and with a given font GlyphException.
     * createGlyph for a single char declares no checked exception.
     */
    GlyphInfo createGlyphFromText(String text, int index) throws FontException;

    GlyphInfo createGlyphWithFont(char ch, String text, int index) throws GlyphException;

    GlyphRun createGlyphRun(GlyphInfo glyphInfo, int index);

    TextLayoutEngine copy();

    /**
     * The key has the character-and-font-code form that GlyphInfo.getCharFont builds.
     */
    GlyphInfo findGlyph(CharFont key, int index);

    float getAscentAt(int index);

    float getBaseline(int index);

    float getDefaultSize();

    float getSize(int index);

    float getDescentAt(int index);

    float getFontSize(int index);

    int getLineCount();

    float getLineSpacing(int index);

    float getLineTop(int index);

    float getLineWidth(int index);

    float getMaxWidth();

    float getOffsetY(int index);

    float getRotation(int index);

    float getScaleX(int index);

    float getSpacing(int index);

    float getStrokeWidth(int index);

    float getX(int index);

    boolean hasGlyph(int index);

    boolean isVisible(GlyphInfo glyphInfo);

    CharFont mergeKeys(CharFont first, CharFont second);

    void setAutoFit(boolean enabled);

    void setBold(boolean enabled);

    void setStrikethrough(boolean enabled);

    void setUnderlined(boolean enabled);

    float getLeading(int line);

    float getLineAscent(int line);

    float getLineBottom(int line);

    float getLineHeight(int line);

    float getOffsetX(int index);

    float getTracking(int index);

    float getY(int index);

    float measureAt(CharFont key, int index);

    float measureLineRange(int start, int end);

    float measureRange(int start, int end);

    float measureSpan(CharFont from, CharFont to, int index);

    void setItalic(boolean enabled);

    boolean isBreakable(GlyphInfo glyphInfo);

    /**
     * GlyphInfo fields are final, so a different index needs the GlyphInfo this returns.
     */
    GlyphInfo withIndex(GlyphInfo glyphInfo, int index);
}
