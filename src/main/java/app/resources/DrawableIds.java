/*
 * Six public compile-time int constants with consecutive values, each one greater than the
 * previous; the class has no other members.
 */
package app.resources;

public final class DrawableIds {
    public static final int drawable1 = 2130837507;
    public static final int drawable2 = 2130837508;
    public static final int drawable3 = 2130837509;
    public static final int drawable4 = 2130837510;
    public static final int drawable5 = 2130837511;
    public static final int drawable6 = 2130837512;
}
