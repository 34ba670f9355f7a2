/*
 * Empty marker interface; it declares no methods and adds no behaviour.
 */
package app.resources;

public interface Marker3 {
}
