/*
 * Converts a Gson JsonObject to its JSON string for storage in a DBFlow column, and parses the
 * stored string back into a JsonObject.
 */
package app.persistence;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.quadaro.meisterkit.login.gson.adapters.BooleanGSONTypeAdapter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class JsonConverter extends TypeConverter<String, JsonObject> {
    @Override
    public String getDBValue(JsonObject model) {
        // A null object is stored as a null column value.
        return (model == null) ? null : model.toString();
    }

    /**
     * Builds a new Gson on every call, so no configured instance is shared; any parse failure,
     * such as malformed text, returns null instead of throwing.
     */
    public JsonObject getModelValue(String databaseValue) {
        try {
            BooleanGSONTypeAdapter booleanGSONTypeAdapter = new BooleanGSONTypeAdapter();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Boolean.class, booleanGSONTypeAdapter);
            // Boolean.TYPE is the primitive boolean, so boxed and primitive booleans both get the
            // adapter.
            gsonBuilder.registerTypeAdapter(Boolean.TYPE, booleanGSONTypeAdapter);

            Gson gson = gsonBuilder.create();
            return gson.fromJson(databaseValue, JsonObject.class);
        } catch (Throwable e) {
            return null;
        }
    }
}
