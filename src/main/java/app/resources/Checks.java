package app.resources;

/** {@link Assertions} under the name some callers use. */
public class Checks extends Assertions {}
