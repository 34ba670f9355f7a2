/*
 * Holds one time zone string and maps it to and from JSON under the key "tz". Equality and hash
 * depend only on that string, with null equal to null.
 */
package app.resources;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 时区信息
 */

public class TimeZoneInfo implements JsonSerializable {

    /**
     * 时区
     */
    public String timeZone;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // TimeZoneInfo.
        if (o == null || getClass() != o.getClass()) return false;

        TimeZoneInfo that = (TimeZoneInfo) o;

        return timeZone != null ? timeZone.equals(that.timeZone) : that.timeZone == null;
    }

    @Override
    public int hashCode() {
        return timeZone != null ? timeZone.hashCode() : 0;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        // A missing "tz" key sets the zone to null, because null is passed as the fallback.
        setTimeZone(jsonObject.optString("tz", null));
    }

    @Override
    public void toJson(JSONStringer jsonStringer) throws JSONException {
        JsonHelper.write(jsonStringer, "tz", getTimeZone());
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
