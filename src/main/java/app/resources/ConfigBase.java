/*
 * Abstract type that adds nothing to AbstractConfig; subclasses inherit its members unchanged.
 */
package app.resources;

public abstract class ConfigBase extends AbstractConfig {
}
