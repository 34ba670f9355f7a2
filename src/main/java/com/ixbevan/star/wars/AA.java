/*
 * A StarWarsApplication subclass that adds nothing to it.
 */
package com.ixbevan.star.wars;

public class AA extends StarWarsApplication {
}
