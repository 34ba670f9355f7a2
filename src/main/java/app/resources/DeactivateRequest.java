/*
 * Request body carrying a device id, which Gson serialises under the key device_id.
 */
package app.resources;

import com.google.gson.annotations.SerializedName;

public class DeactivateRequest extends BaseRequest {
    @SerializedName("device_id")
    public String deviceId;

    public DeactivateRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
