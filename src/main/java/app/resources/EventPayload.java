/*
 * Holds the nine optional sections of one event (metadata, protocol, user, device, network, OS,
 * app, SDK and location) and converts them to and from JSON. Each section is its own object with
 * its own fromJson and toJson. fromJson reads each key that is present into a freshly built
 * section object. toJson writes every non-null section as a nested object under the same key. Both
 * JSON methods go through the getters and setters, which read and write the same public fields.
 * equals and hashCode cover all nine fields null-safely, so two payloads are equal only if each
 * section's own equals agrees.
 */
package app.resources;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 事件。
 */
public class EventPayload implements JsonSerializable {

    /**
     * Each section may be null; a null section is skipped by toJson and compares equal only to
     * another null.
     */
    public MetadataInfo metadata;

    public ProtocolInfo protocol;

    public UserSection user;

    public DeviceInfo device;

    public NetInfo net;

    public OsInfo os;

    public AppInfo app;

    public SdkInfo sdk;

    public TimeZoneInfo loc;

    public EventPayload() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // EventPayload.
        if (o == null || getClass() != o.getClass()) return false;

        EventPayload that = (EventPayload) o;

        // Each check treats two nulls as equal and returns false as soon as one section differs.
        if (metadata != null ? !metadata.equals(that.metadata) : that.metadata != null)
            return false;
        if (protocol != null ? !protocol.equals(that.protocol) : that.protocol != null)
            return false;
        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (device != null ? !device.equals(that.device) : that.device != null) return false;
        if (os != null ? !os.equals(that.os) : that.os != null) return false;
        if (app != null ? !app.equals(that.app) : that.app != null) return false;
        if (net != null ? !net.equals(that.net) : that.net != null) return false;
        if (sdk != null ? !sdk.equals(that.sdk) : that.sdk != null) return false;
        return loc != null ? loc.equals(that.loc) : that.loc == null;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same nine fields that equals compares, in the order
        // metadata, protocol, user, device, os, app, net, sdk, loc; a payload with every section
        // null hashes to 0.
        int result = metadata != null ? metadata.hashCode() : 0;
        result = 31 * result + (protocol != null ? protocol.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (device != null ? device.hashCode() : 0);
        result = 31 * result + (os != null ? os.hashCode() : 0);
        result = 31 * result + (app != null ? app.hashCode() : 0);
        result = 31 * result + (net != null ? net.hashCode() : 0);
        result = 31 * result + (sdk != null ? sdk.hashCode() : 0);
        result = 31 * result + (loc != null ? loc.hashCode() : 0);
        return result;
    }

    public void setProtocol(ProtocolInfo protocol) {
        this.protocol = protocol;
    }

    public void setUser(UserSection user) {
        this.user = user;
    }

    public void setSdk(SdkInfo sdk) {
        this.sdk = sdk;
    }

    /**
     * Keys missing from json leave the matching field untouched rather than clearing it, so
     * reusing an instance can mix old and new sections.
     */
    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (json.has("metadata")) {
            // getJSONObject throws JSONException if the key holds anything other than an object,
            // JSON null included, and sections set by earlier blocks stay set.
            JSONObject j = json.getJSONObject("metadata");
            MetadataInfo metadata = new MetadataInfo();
            metadata.fromJson(j);
            setMetadata(metadata);
        }
        if (json.has("protocol")) {
            JSONObject j = json.getJSONObject("protocol");
            ProtocolInfo protocol = new ProtocolInfo();
            protocol.fromJson(j);
            setProtocol(protocol);
        }
        if (json.has("user")) {
            JSONObject j = json.getJSONObject("user");
            UserSection user = new UserSection();
            user.fromJson(j);
            setUser(user);
        }
        if (json.has("device")) {
            JSONObject j = json.getJSONObject("device");
            DeviceInfo device = new DeviceInfo();
            device.fromJson(j);
            setDevice(device);
        }
        if (json.has("os")) {
            JSONObject j = json.getJSONObject("os");
            OsInfo os = new OsInfo();
            os.fromJson(j);
            setOs(os);
        }
        if (json.has("app")) {
            JSONObject j = json.getJSONObject("app");
            AppInfo app = new AppInfo();
            app.fromJson(j);
            setApp(app);
        }
        if (json.has("net")) {
            JSONObject j = json.getJSONObject("net");
            NetInfo net = new NetInfo();
            net.fromJson(j);
            setNet(net);
        }
        if (json.has("sdk")) {
            JSONObject j = json.getJSONObject("sdk");
            SdkInfo sdk = new SdkInfo();
            sdk.fromJson(j);
            setSdk(sdk);
        }
        if (json.has("loc")) {
            JSONObject j = json.getJSONObject("loc");
            TimeZoneInfo loc = new TimeZoneInfo();
            loc.fromJson(j);
            setLoc(loc);
        }
    }

    /**
     * Writes only key/value pairs, so the caller must already have opened an enclosing object on
     * writer and close it afterwards; otherwise JSONStringer rejects the key call.
     */
    @Override
    public void toJson(JSONStringer writer) throws JSONException {
        // Sections go out in a fixed order that differs from the field order only in that os and
        // app come before net.
        if (getMetadata() != null) {
            // Opens a nested object for the section to fill, and the endObject below closes it;
            // without that close, the next key would land inside this section.
            writer.key("metadata").object();
            getMetadata().toJson(writer);
            writer.endObject();
        }
        if (getProtocol() != null) {
            writer.key("protocol").object();
            getProtocol().toJson(writer);
            writer.endObject();
        }
        if (getUser() != null) {
            writer.key("user").object();
            getUser().toJson(writer);
            writer.endObject();
        }
        if (getDevice() != null) {
            writer.key("device").object();
            getDevice().toJson(writer);
            writer.endObject();
        }
        if (getOs() != null) {
            writer.key("os").object();
            getOs().toJson(writer);
            writer.endObject();
        }
        if (getApp() != null) {
            writer.key("app").object();
            getApp().toJson(writer);
            writer.endObject();
        }
        if (getNet() != null) {
            writer.key("net").object();
            getNet().toJson(writer);
            writer.endObject();
        }
        if (getSdk() != null) {
            writer.key("sdk").object();
            getSdk().toJson(writer);
            writer.endObject();
        }
        if (getLoc() != null) {
            writer.key("loc").object();
            getLoc().toJson(writer);
            writer.endObject();
        }
    }


    public AppInfo getApp() {
        return app;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public TimeZoneInfo getLoc() {
        return loc;
    }

    public MetadataInfo getMetadata() {
        return metadata;
    }

    public void setNet(NetInfo net) {
        this.net = net;
    }

    public NetInfo getNet() {
        return net;
    }

    public void setOs(OsInfo os) {
        this.os = os;
    }

    public OsInfo getOs() {
        return os;
    }

    public ProtocolInfo getProtocol() {
        return protocol;
    }

    public SdkInfo getSdk() {
        return sdk;
    }

    public UserSection getUser() {
        return user;
    }

    public void setApp(AppInfo app) {
        this.app = app;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setLoc(TimeZoneInfo loc) {
        this.loc = loc;
    }

    public void setMetadata(MetadataInfo metadata) {
        this.metadata = metadata;
    }

}
