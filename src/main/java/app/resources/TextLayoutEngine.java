package app.resources;

/**
 * The fonts and font parameters of TeX layout. Most queries take a TeX style.
 */
public interface TextLayoutEngine {
    float getCharWidth(int style);

    GlyphInfo getDefaultChar(char ch, int style);

    /**
     * Looking a symbol up by name can throw FontException, and a char in a text style GlyphException.
     * getDefaultChar declares no checked exception.
     */
    GlyphInfo getChar(String symbolName, int style) throws FontException;

    GlyphInfo getChar(char ch, String textStyle, int style) throws GlyphException;

    GlyphRun getExtension(GlyphInfo glyphInfo, int style);

    TextLayoutEngine copy();

    /**
     * The CharFont has the character-and-font-code form that GlyphInfo.getCharFont builds.
     */
    GlyphInfo getChar(CharFont charFont, int style);

    float getAscentAt(int style);

    float getBaseline(int style);

    float getDefaultSize();

    float getDefaultRuleThickness(int style);

    float getDescentAt(int style);

    float getFontSize(int style);

    int getMuFontId();

    float getLineSpacing(int style);

    float getLineTop(int style);

    float getLineWidth(int style);

    float getMaxWidth();

    float getOffsetY(int style);

    float getRotation(int style);

    float getScaleX(int style);

    float getSpacing(int style);

    float getStrokeWidth(int style);

    float getX(int style);

    boolean hasSpace(int fontId);

    boolean isVisible(GlyphInfo glyphInfo);

    CharFont getLigature(CharFont left, CharFont right);

    void setAutoFit(boolean enabled);

    void setBold(boolean enabled);

    void setStrikethrough(boolean enabled);

    void setUnderlined(boolean enabled);

    float getLeading(int style);

    float getLineAscent(int style);

    float getLineBottom(int style);

    float getLineHeight(int style);

    float getOffsetX(int style);

    float getTracking(int style);

    float getY(int style);

    float getSkew(CharFont charFont, int style);

    float getQuad(int style, int fontCode);

    float getXHeight(int style, int fontCode);

    float getKern(CharFont left, CharFont right, int style);

    void setItalic(boolean enabled);

    boolean isBreakable(GlyphInfo glyphInfo);

    /**
     * GlyphInfo fields are final, so the larger glyph is the GlyphInfo this returns.
     */
    GlyphInfo getNextLarger(GlyphInfo glyphInfo, int style);
}
