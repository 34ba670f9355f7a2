/*
 * Holds one frame's JSON as read, adding nothing to JsonSection.
 */
package app.resources;

public class Frame extends JsonSection {
}
