/*
 * Empty class with no fields or methods; it carries no behaviour of its own.
 */
package app.resources;

public class Placeholder4 {
}
