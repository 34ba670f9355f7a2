/*
 * Abstract model base whose subclasses must supply a Repository and Settings.
 */
package app.resources;

public abstract class BaseViewModel extends BaseModel {
    public abstract Repository getRepository();
    public abstract Settings getSettings();
}
