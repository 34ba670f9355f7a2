/*
 * A JsonSection subclass that declares no members of its own.
 */
package app.resources;

public class UserSection extends JsonSection {
}
