/*
 * One device or key entry parsed from JSON; each annotated field reads the JSON key it names.
 */
package app.resources;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ApiKeyRecord extends BaseModel {
    public String apiHost;
    public String apiKey;
    public String expire;
    public int total;
    public int used;

    @SerializedName("user_device_id")
    public String deviceId;
    @SerializedName("user_device_info")
    public String deviceInfo;
    @SerializedName("app_code_txt")
    public String activeCode;
    @SerializedName("created_at")
    public String createdTime;

    /**
     * Keeps the first 12 characters and appends eight asterisks. A null or empty key gives an
     * empty string.
     */
    public String maskedApiKey() {
        return TextUtils.isEmpty(apiKey) ? "" : apiKey.substring(0, 12) + "********";
    }
}
