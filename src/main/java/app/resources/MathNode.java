/*
 * An inline node that carries raw TeX source in a public content field.
 */
package app.resources;

/** Inline TeX. */
public class MathNode extends InlineNode {
    public String content;

    public void setContent(String content) {
        this.content = content;
    }
}
