package app.resources;

/** A released version as the update check answers it. */
public class VersionInfo extends BaseModel {
    /**
     * This is the data of UpdateResponse, to be read when isSuccess() holds.
     */
    public int versionCode;
    public String version;
    public String versionName;
    public String changelog;
    public String downloadUrl;
}
