/*
 * A JsonSection subclass that adds no fields or methods of its own.
 */
package app.resources;

public class SdkInfo extends JsonSection {
}
