package app.resources;

public class CharAtom extends Atom {
    public final char character;
    public String textStyle;
    public boolean ignoreCase;

    @Override
    public String toString() {
        return "CharAtom: '" + this.character + '\'';
    }

    @Override
    public Box buildNode(FlexItemStyle context) {
        // The context's text style is used only when none was given, and it is then kept for
        // later calls.
        if (this.textStyle == null) {
            String contextStyle = context.getTextStyle();
            if (contextStyle != null) {
                this.textStyle = contextStyle;
            }
        }

        boolean smallCap = context.getSmallCap();
        GlyphNode node = new GlyphNode(this.buildLeaf(context.getLayoutSpec(), context.getStyle(), smallCap));
        // A lowercase character in small caps is drawn as its uppercase glyph. Both arguments
        // are 0.8f widened to double.
        return smallCap && Character.isLowerCase(this.character) ? new ScaleNode(node, 0.800000011920929, 0.800000011920929) : node;
    }

    @Override
    public CharFont getCharFont(TextLayoutEngine layoutSpec) {
        // Always built with style 0 and small caps off, so the key never depends on a context.
        return this.buildLeaf(layoutSpec, 0, false).getCharFont();
    }

    public final GlyphInfo buildLeaf(TextLayoutEngine layoutSpec, int style, boolean smallCap) {
        boolean toUpperCase = smallCap && Character.isLowerCase(this.character);
        char ch = toUpperCase ? Character.toUpperCase(this.character) : this.character;
        return this.textStyle == null ? layoutSpec.getDefaultChar(ch, style) : layoutSpec.getChar(ch, this.textStyle, style);
    }

    public char getCharacter() {
        return this.character;
    }

    public boolean isIgnoreCase() {
        return this.ignoreCase;
    }

    public CharAtom(char character, String textStyle) {
        this(character, textStyle, false);
    }

    public CharAtom(char character, String textStyle, boolean ignoreCase) {
        this.character = character;
        this.textStyle = textStyle;
        this.ignoreCase = ignoreCase;
    }
}
