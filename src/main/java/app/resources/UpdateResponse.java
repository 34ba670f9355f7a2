package app.resources;

/** The update check's answer: code 200 with the latest version as data. */
public class UpdateResponse extends BaseModel {
    public int code;
    public String msg;
    public VersionInfo data;

    public boolean isSuccess() {
        // Only code 200 counts as success; msg and data are not inspected.
        return code == 200;
    }
}
