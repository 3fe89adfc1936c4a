/*
 * Reads booleans leniently from JSON and writes them as plain JSON booleans or null.
 */
package com.quadaro.meisterkit.login.gson.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class BooleanGSONTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter writer, Boolean value) throws java.io.IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader reader) throws java.io.IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                // Any nonzero integer reads as true, so 0 reads as false and 2 as true.
                return reader.nextInt() != 0;
            case STRING:
                // A case-insensitive "true" gives true, and any other string, including "1" or
                // "yes", gives false.
                return Boolean.parseBoolean(reader.nextString());
            default:
                // Arrays and objects end up here and raise this exception.
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
        }
    }
}
