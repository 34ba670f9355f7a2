package app.resources;

/** The maker's answer to activation and deactivation; 100 is success. */
public class ActivateResponse extends BaseModel {
    public int code;
    public String msg;

    public boolean isSuccess() {
        // Only 100 is success. Every other code, including 0, is failure.
        return code == 100;
    }
}
