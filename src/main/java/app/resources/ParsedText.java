package app.resources;

import org.commonmark.node.CustomBlock;

/** A block holding the TeX text of a $$ block. */
public class ParsedText extends CustomBlock {
    public String text;

    /**
     * text stays null until this is called.
     */
    public void setText(String text) {
        this.text = text;
    }
}
