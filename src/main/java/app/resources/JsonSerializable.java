package app.resources;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** A model read from a JSON object and written back as that object's members. */
public interface JsonSerializable {
    void fromJson(JSONObject object) throws JSONException;

    void toJson(JSONStringer stringer) throws JSONException;
}
