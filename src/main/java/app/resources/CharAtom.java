package app.resources;

public class CharAtom extends Atom {
    public final char character;
    public String text;
    public boolean ignoreCase;

    @Override
    public String toString() {
        return "CharAtom: '" + this.character + '\'';
    }

    @Override
    public Box buildNode(FlexItemStyle context) {
        // A label from the context is used only when no text was given, and it is then kept for
        // later calls.
        if (this.text == null) {
            String label = context.getLabel();
            if (label != null) {
                this.text = label;
            }
        }

        boolean enabled = context.isEnabled();
        GlyphNode node = new GlyphNode(this.buildLeaf(context.getLayoutSpec(), context.getColumns(), enabled));
        // A lowercase character in enabled mode is drawn as its uppercase glyph. Both arguments
        // are 0.8f widened to double.
        return enabled && Character.isLowerCase(this.character) ? new ScaleNode(node, 0.800000011920929, 0.800000011920929) : node;
    }

    @Override
    public CharIndexRange compileTo(TextLayoutEngine layoutSpec) {
        // Always built with columns 0 and case mapping off, so the key never depends on a context.
        return this.buildLeaf(layoutSpec, 0, false).toKey();
    }

    public final GlyphInfo buildLeaf(TextLayoutEngine layoutSpec, int columns, boolean enabled) {
        boolean toUpperCase = enabled && Character.isLowerCase(this.character);
        char ch = toUpperCase ? Character.toUpperCase(this.character) : this.character;
        return this.text == null ? layoutSpec.createGlyph(ch, columns) : layoutSpec.createGlyphWithFont(ch, this.text, columns);
    }

    public char getCharacter() {
        return this.character;
    }

    public boolean isIgnoreCase() {
        return this.ignoreCase;
    }

    public CharAtom(char character, String label) {
        this(character, label, false);
    }

    public CharAtom(char character, String label, boolean ignoreCase) {
        this.character = character;
        this.text = label;
        this.ignoreCase = ignoreCase;
    }
}
