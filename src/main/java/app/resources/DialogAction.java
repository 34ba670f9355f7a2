package app.resources;

/** The dialog button a callback answers. */
public enum DialogAction {
    /**
     * There are only two buttons and no neutral action.
     */
    POSITIVE, NEGATIVE
}
