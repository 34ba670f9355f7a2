package app.resources;

public abstract class NodeTransfer {
  /**
   * Appends each node reached from {@code from} through getNext() to {@code to}.
   */
  public static void transferChildren(InlineNode to, InlineNode from) {
    // Starts at from's next node, not at from itself, and saves each next pointer before
    // appendChild, which may relink the child.
    InlineNode child = from.getNext();
    InlineNode next;
    while (child != null) {
      next = child.getNext();
      to.appendChild(child);
      child = next;
    }
  }
}
