/*
 * An InlineNode subtype that adds no fields or methods of its own.
 */
package app.resources;

public class Paragraph extends InlineNode {
}
