/*
 * Gson adapter that captures any JSON value as text on read and emits stored text verbatim on
 * write. The read step switches the reader to lenient mode and always restores the earlier
 * setting.
 */
package com.normebex.framework.http.helper;

import com.google.gson.internal.Streams;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads any JSON value as its raw JSON text and writes such text back unchanged.
 */
public class RawStringJsonAdapter extends TypeAdapter {

  @Override
  public Object read(JsonReader in) throws IOException {
    // The old setting is saved so the finally block can restore the caller's leniency whether
    // parsing succeeds or fails.
    final boolean origin = in.isLenient();
    in.setLenient(true);
    JsonElement element;
    try {
      element = Streams.parse(in);
    } catch (StackOverflowError e) {
      throw new JsonParseException("Failed parsing JSON source: " + in + " to Json", e);
    } catch (OutOfMemoryError e) {
      throw new JsonParseException("Failed parsing JSON source: " + in + " to Json", e);
    } finally {
      in.setLenient(origin);
    }
    // The result is compact: {"a": 1} reads back as {"a":1}, and a JSON string keeps its quotes.
    return element.toString();
  }

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    // The value must be a String holding JSON text. jsonValue writes it as-is, without escaping.
    out.jsonValue((String) value);
  }
}
