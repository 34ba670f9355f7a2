/*
 * Reads the next JSON number as a float and multiplies it by the given scale. INSTANCE is a shared
 * reader that holds no state.
 */
package app.resources;

import android.util.JsonReader;

import java.io.IOException;

public class FloatReader implements ValueReader<Float> {

    public static final FloatReader INSTANCE = new FloatReader();

    @Override
    public Float read(JsonReader reader, float scale) throws IOException {
        return JsonUtils.nextFloat(reader) * scale;
    }
}
