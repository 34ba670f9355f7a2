/*
 * Gives Retrofit JSON converters built on the single Gson passed to the constructor or to create.
 * For each endpoint type Retrofit asks about, the factory looks up Gson's adapter for that exact
 * type and wraps it in a response-body or request-body converter, so both directions share one
 * Gson configuration.
 */
package com.lornelio.malt.api.retrofit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Retrofit's JSON converters on the app's Gson, lenient both ways. */
public class JsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter comes from the full generic type, so a return type such as List<Foo> gets
        // Gson's list adapter for Foo elements.
        return new MaltGsonRspBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Annotations are ignored; the converter depends on the parameter's type alone.
        return new HJGsonRequestBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
