/*
 * Holds a single public compile-time int constant and no other members.
 */
package app.resources;

public final class ResourceIds {
    public static final int resourceId1 = 2131230838;
}
