package app.resources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import java.util.List;

public final class JsonHelper {
    /** Writes the member unless the value is null. */
    public static void write(JSONStringer stringer, String key, Object value) throws JSONException {
        // A null value writes no key at all, not a JSON null.
        if (value != null) stringer.key(key).value(value);
    }

    /** Reads an array of objects into new models; null when the key is absent. */
    public static <M extends JsonSerializable> List<M> readArray(JSONObject object, String key, PoolFactory<M> factory) throws JSONException {
        JSONArray array = object.optJSONArray(key);
        // An absent key or a value that is not an array gives null, not an empty list.
        if (array == null) return null;
        List<M> list = factory.createArray(array.length());
        for (int i = 0; i < array.length(); i++) {
            M model = factory.create();
            // getJSONObject throws JSONException when an element is not an object.
            model.fromJson(array.getJSONObject(i));
            list.add(model);
        }
        return list;
    }

    /** Writes the models as an array of objects, unless the list is null. */
    public static void writeArray(JSONStringer stringer, String key, List<? extends JsonSerializable> models) throws JSONException {
        // A null list writes nothing; an empty one writes an empty array.
        if (models == null) return;
        stringer.key(key).array();
        for (JsonSerializable model : models) {
            // Each model writes only its members; the braces come from here.
            stringer.object();
            model.toJson(stringer);
            stringer.endObject();
        }
        stringer.endArray();
    }
}
