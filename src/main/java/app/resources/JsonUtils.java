package app.resources;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

/**
 * JSON reading helpers.
 */
public final class JsonUtils {

    /**
     * Reads the next number as a float; an array yields its first number and skips the rest.
     */
    public static float nextFloat(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            return (float) reader.nextDouble();
        }
        // An empty array makes nextDouble throw, so an array must hold at least one number.
        reader.beginArray();
        float value = (float) reader.nextDouble();
        // The remaining elements are skipped so that endArray finds the closing bracket.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }
}
