package app.resources;

/** A row of a list adapter; the layout it binds is its view type. */
public abstract class ListItem {

    /**
     * Must be a layout resource; MessageAdapter inflates it as the view type.
     */
    public abstract int getLayoutId();
}
