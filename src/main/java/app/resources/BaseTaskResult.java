/*
 * Abstract subtype of TaskResultBase that adds no members of its own.
 */
package app.resources;

public abstract class BaseTaskResult extends TaskResultBase {
}
