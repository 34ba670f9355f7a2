package app.resources;

/** A layout that refreshes its content on a pull down and loads more on a pull up or at the end. */
public interface RefreshLayout {

    /**
     * Called once the refresh a listener started has ended; success reports the outcome.
     */
    void finishRefresh(boolean success);

    void finishLoadMore(boolean success);
}
