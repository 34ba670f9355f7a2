/*
 * Holds a single layout resource id constant.
 */
package app.resources;

public final class ItemLayoutIds {
    public static final int ITEM_LAYOUT = 2130968758;
}
