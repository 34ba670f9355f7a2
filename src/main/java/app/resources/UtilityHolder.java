/*
 * Declared final, so it cannot be subclassed; it has no members.
 */
package app.resources;

public final class UtilityHolder {
}
