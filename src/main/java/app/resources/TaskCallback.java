/*
 * Single-method callback signalling that a task has finished.
 */
package app.resources;

public interface TaskCallback {
    void onComplete();
}
