/*
 * Converts Double values to and from JSON for Gson: write emits a JSON null or a number, and read
 * turns the next token back into a Double.
 */
package com.quadaro.shared.network.typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lenient double reader: JSON numbers and numeric strings are accepted, null stays null.
 */
public class DoubleGSONTypeAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter writer, Double value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.doubleValue());
        }
    }

    @Override
    public Double read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case NUMBER:
                return reader.nextDouble();
            case NULL:
                // The null token must still be consumed, or the reader would stay on it.
                reader.nextNull();
                return null;
            case STRING:
                // "3.5" gives 3.5; text that is not a number makes parseDouble throw
                // NumberFormatException.
                return Double.parseDouble(reader.nextString());
            default:
                // Booleans, arrays and objects end here.
                throw new IllegalStateException("Expected NUMBER or STRING but was " + token);
        }
    }
}
