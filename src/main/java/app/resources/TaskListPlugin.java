/*
 * Turns paragraphs whose first text node starts with a checkbox marker into CheckboxNode items
 * while walking the node tree. configure runs a TaskItemParser over the root and returns the same
 * root object. On a match, the current paragraph is replaced by a CheckboxNode marked checked or
 * unchecked. That node receives a new paragraph holding the text after the marker. NodeTransfer
 * then moves children from the old text node and the old paragraph under the new nodes.
 */
package app.resources;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskListPlugin implements NodePlugin {

    @Override
    public InlineNode configure(InlineNode mainRoot) {
        mainRoot.accept(new TaskItemParser());
        return mainRoot;
    }

    public static class TaskItemParser extends VisitorBase {
        /**
         * Group 1 is a single x, X or whitespace character inside brackets. At least one
         * whitespace character must follow "]", and group 2 takes the rest. matches() must cover
         * the whole text: "[x] buy milk" gives "x" and "buy milk". "[ ]done" fails for lack of a
         * space, and any text containing a line break after the marker fails because "." stops
         * there.
         */
        public static final Pattern CHECKBOX_PATTERN = Pattern.compile("^\\[([xX\\s])]\\s+(.*)");


        @Override
        public void visit(final TreeWalker walker) {
            final InlineNode node = walker.getCurrent();

            if (node instanceof Paragraph) {
                final InlineNode child = node.getFirstChild();

                if (child instanceof Node) {
                    final Node firstChild = (Node) child;
                    final Matcher matcher = CHECKBOX_PATTERN.matcher(firstChild.getText());

                    if (matcher.matches()) {
                        final String match = matcher.group(1);
                        // A whitespace character in group 1 yields an unchecked item.
                        final boolean checked = "x".equals(match) || "X".equals(match);
                        final InlineNode checkboxListItem = new CheckboxNode(checked);
                        final InlineNode paragraph = new Paragraph();

                        walker.replaceCurrent(checkboxListItem);

                        final String strippedText = matcher.group(2);

                        // For text like "[x] ", group 2 is empty, so no text node is added to the
                        // new paragraph.
                        if (!TextUtils.isEmpty(strippedText)) {
                            paragraph.appendChild(new Node(strippedText));
                        }
                        NodeTransfer.transferChildren(paragraph, firstChild);
                        checkboxListItem.appendChild(paragraph);
                        NodeTransfer.transferChildren(checkboxListItem, node);

                        // After stopping the walker, traversal continues via defaultVisit on the
                        // new checkbox node rather than on the walker.
                        walker.stopVisiting();

                        defaultVisit(checkboxListItem);

                        return;
                    }
                }
            }

            // Nodes that are not matching paragraphs continue through the default traversal.
            defaultVisit(walker);
        }
    }
}
