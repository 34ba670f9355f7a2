package app.resources;

/** A task list item. */
public class CheckboxNode extends InlineNode {
    /**
     * Fixed when built; another state needs a new node.
     */
    public final boolean checked;

    public CheckboxNode(boolean checked) {
        this.checked = checked;
    }
}
