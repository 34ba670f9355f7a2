// Stand-in for Tencent Cloud speech recognition's ClientException (com.tencent.aai:aai), the one class the app also names AudioException.
package app.resources;

public class ClientException extends AudioException {
    public ClientException(AudioErrorCode code) {
        super(code);
    }
}
