/*
 * Returns the fixed string "60" from a single static getter.
 */
package app.resources;

public class Defaults {
    public static String getCode() {
        return "60";
    }
}
