/*
 * Deprecated source of Task results, either a default one or one built from a config and source.
 */
package app.resources;

@Deprecated
public interface TaskFactory {
    AsyncResults.Result<Task> getDefaultTask();

    AsyncResults.Result<Task> createTask(RequestConfig requestConfig,
        TrackSource source
    );
}
