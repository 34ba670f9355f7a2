/*
 * Holds a named, numbered list of Frame objects and converts it to and from JSON through
 * JsonHelper, using FrameFactory to build each frame read from the frames array. Equality and
 * hashing cover id, name and frames together, so two bundles match only when all three match.
 */
package app.resources;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class FrameBundle implements JsonSerializable {

    public String name;
    public long id;
    public List<Frame> frames;

    @Override
    public void fromJson(JSONObject object) throws JSONException {
        // getLong throws JSONException when id is missing, while a missing name becomes null;
        // fields are set through the setters in the order id, name, frames.
        setId(object.getLong("id"));
        setName(object.optString("name", null));
        setFrames(JsonHelper.readArray(object, "frames", FrameFactory.getInstance()));
    }

    @Override
    public void toJson(JSONStringer stringer) throws JSONException {
        // Keys are written in the same order and with the same names fromJson reads, so output can
        // be read back.
        JsonHelper.write(stringer, "id", getId());
        JsonHelper.write(stringer, "name", getName());
        JsonHelper.writeArray(stringer, "frames", getFrames());
    }

    public List<Frame> getFrames() {
        return frames;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setFrames(List<Frame> frames) {
        this.frames = frames;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals a FrameBundle, even with
        // equal fields.
        if (o == null || getClass() != o.getClass()) return false;
        FrameBundle that = (FrameBundle) o;
        if (id != that.id) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return frames != null ? frames.equals(that.frames) : that.frames == null;
    }

    @Override
    public int hashCode() {
        // The 64-bit id is folded to 32 bits by XOR of its halves; for id 1 the seed is 1, then 31
        // times that plus the name hash, and again for frames, with null fields counting as 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (frames != null ? frames.hashCode() : 0);
        return result;
    }

}
