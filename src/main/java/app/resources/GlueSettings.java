package app.resources;

import org.scilab.forge.jlatexmath.GlueSettingsParser;

/** The glue kinds and the glue table of jlatexmath's GlueSettings.xml (needs JLatexMathAndroid.init). */
public class GlueSettings {
    /** space, stretch and shrink in mu, in the order of GlueSettings.xml. */
    public Glue[] getGlueTypes() {
        // Order matters: the glue table's values index this array, so 0 is default and 3 is thick.
        return new Glue[]{new Glue(0, 0, 0, "default"), new Glue(3, 0, 0, "thin"),
                new Glue(4, 2, 4, "med"), new Glue(5, 5, 0, "thick")};
    }

    /** [left atom type][right atom type][style / 2] to an index of {@link #getGlueTypes()}. */
    public int[][][] createGlueTable() {
        // A new table is parsed on every call.
        return new GlueSettingsParser().createGlueTable();
    }
}
