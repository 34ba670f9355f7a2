/*
 * A JsonSection subclass that adds no members of its own.
 */
package app.resources;

public class DeviceInfo extends JsonSection {
}
