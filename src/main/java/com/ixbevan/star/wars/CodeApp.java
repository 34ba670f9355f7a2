/*
 * A StarWarsApplication subclass that adds nothing to it.
 */
package com.ixbevan.star.wars;

public class CodeApp extends StarWarsApplication {
}
