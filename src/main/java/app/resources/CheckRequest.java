/*
 * Request body that carries a device id and a step key as JSON keys.
 */
package app.resources;

import com.google.gson.annotations.SerializedName;

public class CheckRequest extends BaseRequest {
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("step_key")
    public String stepKey;
}
