/*
 * Adds nothing; it exposes SqlUtils' static members under another class name.
 */
package app.resources;

public class ContentValuesUtil extends SqlUtils {
}
