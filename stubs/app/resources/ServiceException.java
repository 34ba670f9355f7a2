// Stand-in for Tencent Cloud speech recognition's ServerException (com.tencent.aai:aai) under the name the app uses.
package app.resources;

/** The recognition service's refusal. */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
