package app.resources;

/** An event that names the schema it is written in. */
public abstract class CommonEventBase {
    /**
     * Each subclass returns the name of the schema its fields follow.
     */
    public abstract String getSchemaName();
}
