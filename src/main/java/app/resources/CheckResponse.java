package app.resources;

import com.google.gson.annotations.SerializedName;

/** The maker's device check: 100 valid; 101/105 the code is invalid or expired; 106 the device was removed. */
public class CheckResponse extends BaseModel {
    public int code;
    public String msg;
    @SerializedName("data")
    public CheckInfo checkInfo;

    public CheckResponse(String msg) {
        this.msg = msg;
    }

    /**
     * Only 100 is success; a code outside 100, 101, 105 and 106 matches none of these tests.
     */
    public boolean isSuccess() {
        return code == 100;
    }

    public boolean isExpired() {
        return code == 101 || code == 105;
    }

    public boolean isDeviceRevoked() {
        return code == 106;
    }

    public static class CheckInfo extends BaseModel {
        @SerializedName("step_key")
        public String stepKey;
    }
}
