/*
 * Reads a response body into a value with a Gson type adapter, in lenient mode.
 */
package com.lornelio.malt.api.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MaltGsonRspBodyConverter<T> implements Converter<ResponseBody, T> {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public MaltGsonRspBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(value.charStream());
    jsonReader.setLenient(true);
    try {
      return adapter.read(jsonReader);
    } finally {
      // The body is closed in finally, so it is released even when parsing throws.
      value.close();
    }
  }
}
