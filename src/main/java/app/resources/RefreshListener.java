package app.resources;

/** Told when the user asks a RefreshLayout to refresh or to load more. */
public interface RefreshListener {

    /**
     * Call finishRefresh when done; RefreshableLayout starts no refresh or load more until then.
     */
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
