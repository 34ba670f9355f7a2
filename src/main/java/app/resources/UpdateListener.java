package app.resources;

/** Told the result of UpdateChecker's check: whether the version found is newer than the app, or the failure. */
public interface UpdateListener {

    void onResult(boolean hasNewVersion, VersionInfo version);

    /**
     * Called instead of onResult when the check fails.
     */
    void onError(Exception e);
}
