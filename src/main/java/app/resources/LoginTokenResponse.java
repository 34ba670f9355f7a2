package app.resources;

/** The maker's sign-in token for the browser page; 100 is success. */
public class LoginTokenResponse extends BaseModel {
    public int code;
    public String msg;
    public Data data;

    public boolean isSuccess() {
        // A 100 code that comes with no data still counts as failure.
        return code == 100 && data != null;
    }

    public static class Data extends BaseModel {
        public String token;
    }
}
