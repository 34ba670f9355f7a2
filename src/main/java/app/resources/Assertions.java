package app.resources;

/**
 * Checks that throw at once when a caller breaks a precondition.
 */
public class Assertions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
