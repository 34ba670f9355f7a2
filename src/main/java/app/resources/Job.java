package app.resources;

/** Work without a result for RxTransformers.executeAndNotify: run on io, then onSuccess or onError on main. */
public interface Job {
    /**
     * Runs on io; a thrown exception goes to onError on main instead of onSuccess.
     */
    void run() throws Exception;

    void onSuccess();

    void onError(Throwable e);
}
