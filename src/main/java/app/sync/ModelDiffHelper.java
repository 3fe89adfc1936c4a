package app.sync;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.quadaro.shared.model.BaseMeisterModel;

import java.math.BigDecimal;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class that compares models with each other.
 */
public class ModelDiffHelper {

    /**
     * Creates a JSON string with the difference between two models.
     * @param newModel as the new model
     * @param oldModel the model to compare with; its differing values are taken
     * @return JSON string with the changes.
     */
    public static String diffAsJson(BaseMeisterModel newModel, BaseMeisterModel oldModel) {
        // Returns null for a null model, for different classes, and when no key differs.
        if (newModel == null || oldModel == null || !newModel.getClass().equals(oldModel.getClass())) {
            return null;
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();

        // Doubles are written as plain-notation JSON strings, so they compare as text. For
        // example, 1.5E-7 becomes "0.00000015".
        gsonBuilder.registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
            BigDecimal number = BigDecimal.valueOf(src);
            return new JsonPrimitive(number.toPlainString());
        });

        Gson gson = gsonBuilder.create();

        JSONObject jsonObjectNew;
        JSONObject jsonObjectOld;
        try {
            jsonObjectNew = new JSONObject(gson.toJson(newModel));
            jsonObjectOld = new JSONObject(gson.toJson(oldModel));
        } catch(JSONException e) {
            e.printStackTrace();
            return null;
        }

        // Only keys present in the new model are checked. A key missing from either side throws,
        // leaves a value null and is skipped. JSON null comes back as JSONObject.NULL, so it is
        // still compared.
        Iterator<String> keys = jsonObjectNew.keys();

        JsonObject jsonBuilder = new JsonObject();

        while (keys.hasNext()) {
            String key = keys.next();
            Object newValue = null;
            Object oldValue = null;
            try {
                newValue = (jsonObjectNew.get(key));
                oldValue = (jsonObjectOld.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Nested objects or arrays from JSONObject use reference equality and always count as
            // different, but putJsonValue drops them.
            if (newValue != null && oldValue != null) {
                if (!newValue.equals(oldValue)) {
                    putJsonValue(jsonBuilder, key, oldValue);
                }
            }
        }

        // Nothing has changed
        if (jsonBuilder.size() == 0) {
            return null;
        }

        // Ensure that 'id' is always included!
        jsonBuilder.addProperty("id", newModel.remoteId);

        // "id" is added only after the empty check, so an unchanged model never yields a diff
        // holding just the id.
        return gson.toJson(jsonBuilder);
    }

    /**
     * Helper method that wraps object to a JsonElement and adds them to a JsonObject
     *
     * @param jsonObject the JsonObject to add the element to
     * @param key        The key of the element that should be added
     * @param value      The value as Object that has to be wrapped in the JsonElement
     */
    public static void putJsonValue(JsonObject jsonObject, String key, Object value) {
        JsonElement jsonValue = null;

        // Only null, JSONObject.NULL and primitives are kept. Any other value type, such as a
        // nested object or array, is skipped without adding the key.
        if (value == null) {
            jsonValue = JsonNull.INSTANCE;
        } else if (value instanceof String) {
            jsonValue = new JsonPrimitive((String) value);
        } else if (value instanceof Number) {
            jsonValue = new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            jsonValue = new JsonPrimitive((Boolean) value);
        } else if (value instanceof Character) {
            jsonValue = new JsonPrimitive((Character) value);
        } else if (value == JSONObject.NULL) {
            jsonValue = JsonNull.INSTANCE;
        }

        if (jsonValue == null) return;

        jsonObject.add(key, jsonValue);
    }
}
