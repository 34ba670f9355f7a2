/*
 * Carries an activation request whose three fields Gson writes and reads under the JSON keys
 * device_id, device_info and code.
 */
package app.resources;

import com.google.gson.annotations.SerializedName;

public class ActivateRequest extends ErrorBase {

    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("device_info")
    public String deviceInfo;
    @SerializedName("code")
    public String code;

    public ActivateRequest(String code) {
        this.code = code;
    }
}
