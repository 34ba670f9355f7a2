/*
 * A JsonSection subtype with no members beyond those it inherits.
 */
package app.resources;

public class NetInfo extends JsonSection {
}
