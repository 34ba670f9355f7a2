package app.resources;

/**
 * Request body carrying a device id and a step key under snake_case names. Both are null until
 * set.
 */
public class CheckRequest extends BaseRequest {
    @JsonName("device_id")
    public String deviceId;
    @JsonName("step_key")
    public String stepKey;
}
