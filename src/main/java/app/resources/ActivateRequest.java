package app.resources;

public class ActivateRequest extends ErrorBase {

    @JsonKey("device_id")
    public String deviceId;
    @JsonKey("device_info")
    public String deviceInfo;
    @JsonKey("code")
    public String code;

    public ActivateRequest(String code) {
        this.code = code;
    }
}
