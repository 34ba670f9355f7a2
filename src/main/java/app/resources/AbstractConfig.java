/*
 * Empty abstract base class; subclasses supply all members.
 */
package app.resources;

public abstract class AbstractConfig {
}
