package app.resources;

/**
 * Exception thrown when a request is cancelled because the channel is disabled.
 */
public class RequestCancelledException extends Exception {

  /**
   * The message is fixed, and callers cannot pass a cause or detail.
   */
  public RequestCancelledException() {
    super("Request cancelled because Channel is disabled.");
  }

}
