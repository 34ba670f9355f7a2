/*
 * Event type whose schema name is the fixed string commonSchemaEvent.
 */
package app.resources;

public class CommonEvent extends CommonEventBase {
    @Override
    public String getSchemaName() {
        return "commonSchemaEvent";
    }
}
