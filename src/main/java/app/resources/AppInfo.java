/*
 * Adds nothing of its own; all of it comes from JsonSection.
 */
package app.resources;

public class AppInfo extends JsonSection {
}
