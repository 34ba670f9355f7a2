/*
 * Server reply that lists device key records, read from the "data" field.
 */
package app.resources;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceListResponse extends BaseModel {
    public int code;
    @SerializedName("data")
    public List<ApiKeyRecord> devices;
    public String msgInfo;

    /**
     * False when the list is null or empty.
     */
    public boolean hasDevices() {
        return null != devices && devices.size() > 0;
    }
}
