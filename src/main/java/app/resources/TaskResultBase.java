/*
 * Abstract base class with no members; subclasses inherit nothing beyond Object.
 */
package app.resources;

public abstract class TaskResultBase {
}
