/*
 * Round-trips JSON models through their fromJson and toJson methods and checks which inputs they
 * reject. The write helper turns a model's output back into a JSONObject, so each test can compare
 * its text with the input's text. A last test checks that the HTTP exception keeps the failed
 * response and its status.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class JsonModelTest {
    /**
     * toJson writes only keys and values, so the object is opened before the call and closed after
     * it; parsing the result lets callers compare it with the input.
     */
    static JSONObject write(JsonSerializable model) throws JSONException {
        JSONStringer stringer = new JSONStringer().object();
        model.toJson(stringer);
        return new JSONObject(stringer.endObject().toString());
    }

    @Test
    public void eventPayloadWritesBackTheSectionsItRead() throws JSONException {
        JSONObject in = new JSONObject("{\"user\":{\"localId\":\"u1\",\"n\":2},"
                + "\"os\":{\"name\":\"Android\",\"ver\":{\"major\":14}},\"loc\":{\"tz\":\"+01:00\"}}");
        EventPayload payload = new EventPayload();
        payload.fromJson(in);
        assertEquals("+01:00", payload.getLoc().getTimeZone());
        assertNull(payload.getApp());
        JSONObject out = write(payload);
        // The output text matches the input, so the user, os and loc sections are written back
        // with their nested content. The app section that was never read adds no key.
        assertEquals(in.toString(), out.toString());

        EventPayload again = new EventPayload();
        again.fromJson(out);
        assertEquals(payload, again);
        assertEquals(payload.hashCode(), again.hashCode());
        // An input whose net entry is the number 3, not an object, makes fromJson throw
        // JSONException.
        assertThrows(JSONException.class, () -> again.fromJson(new JSONObject("{\"net\":3}")));
    }

    @Test
    public void frameBundleRoundTripsFramesAndNeedsAnId() throws JSONException {
        JSONObject in = new JSONObject("{\"id\":7,\"name\":\"main\",\"frames\":[{\"method\":\"run\",\"line\":3},{\"method\":\"go\"}]}");
        FrameBundle bundle = new FrameBundle();
        bundle.fromJson(in);
        assertEquals(2, bundle.getFrames().size());
        assertEquals(in.toString(), write(bundle).toString());

        FrameBundle bare = new FrameBundle();
        // Without frames the getter returns null and no frames key is written. The following check
        // shows that an input without an id is rejected.
        bare.fromJson(new JSONObject("{\"id\":1}"));
        assertNull(bare.getFrames());
        assertEquals("{\"id\":1}", write(bare).toString());
        assertThrows(JSONException.class, () -> new FrameBundle().fromJson(new JSONObject("{\"name\":\"x\"}")));
    }

    @Test
    public void httpResponseExceptionCarriesStatus() {
        // Response.error builds a failed response with status 429; the exception reports that code
        // and returns the same response object.
        Response<?> response = Response.error(429, ResponseBody.create(MediaType.get("text/plain"), "slow down"));
        HttpResponseException e = new HttpResponseException(response);
        assertEquals(429, e.code());
        assertEquals(response, e.response());
    }
}
