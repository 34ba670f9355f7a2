/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package app.resources;

public interface DeviceQuirk {
}
