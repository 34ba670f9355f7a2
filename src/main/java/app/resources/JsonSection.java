package app.resources;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import java.util.Iterator;

/** A JSON section kept as read: it writes its members back and compares by content. */
public class JsonSection implements JsonSerializable {
    public JSONObject json = new JSONObject();

    @Override
    public void fromJson(JSONObject object) {
        json = object;
    }

    @Override
    public void toJson(JSONStringer stringer) throws JSONException {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            stringer.key(key).value(json.get(key));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        JSONObject other = ((JsonSection) o).json;
        if (other.length() != json.length()) return false;
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!other.has(key) || !String.valueOf(json.opt(key)).equals(String.valueOf(other.opt(key)))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            hash += key.hashCode() ^ String.valueOf(json.opt(key)).hashCode();
        }
        return hash;
    }
}
