package app.resources;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A JSON section kept as read: its members are written back as they came, and two sections of
 * the same class are equal when their members are.
 */
public class JsonSection implements JsonSerializable {
    public JSONObject json = new JSONObject();

    @Override
    public void fromJson(JSONObject object) {
        // The passed object itself is kept, so later changes to it show here.
        json = object;
    }

    @Override
    public void toJson(JSONStringer stringer) throws JSONException {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Nested objects and arrays are written back as the values that were read.
            stringer.key(key).value(json.get(key));
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares the serialized text, and only between sections of exactly the same class.
        return o != null && o.getClass() == getClass() && json.toString().equals(((JsonSection) o).json.toString());
    }

    @Override
    public int hashCode() {
        // Uses the same text as equals, so equal sections hash alike.
        return json.toString().hashCode();
    }
}
