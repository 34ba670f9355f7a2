/*
 * A type that reads its state from a JSONObject and writes itself into a JSONStringer.
 */
package app.resources;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public interface JsonSerializable {
    void fromJson(JSONObject object) throws JSONException;

    void toJson(JSONStringer stringer) throws JSONException;
}
