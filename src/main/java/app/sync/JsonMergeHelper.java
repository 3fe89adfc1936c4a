/*
 * Applies a partial JSON update from the server to a model. The model is serialized with Gson into
 * an org.json object, each key from the update is overwritten or removed, and the result is parsed
 * back into a new instance of the model's class.
 */
package app.sync;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.service.SyncService;

import app.core.util.ErrorReporter;

import java.util.Map;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonMergeHelper {
    /**
     * Returns null only when the model is null. A null or empty update, or a model that cannot be
     * serialized, gives back the same instance unchanged; otherwise the result is a new object.
     */
    public static BaseMeisterModel mergeJson(BaseMeisterModel baseMeisterModel, JsonObject jsonElementNew, Gson gson) {
        if (baseMeisterModel == null) {
            Timber.d("JsonMergeHelper.merge return baseMeisterModel = null");
            return null;
        }
        if (jsonElementNew == null) {
            Timber.d("JsonMergeHelper.merge return jsonElementNew = null");
            return baseMeisterModel;
        }
        if (jsonElementNew.entrySet().size() == 0) {
            Timber.d("JsonMergeHelper.merge return jsonElementNew.entrySet size = 0");
            return baseMeisterModel;
        }

        // With no Gson supplied, the shared instance from SyncService is used for both directions.
        if (gson == null) {
            gson = SyncService.getGson();
        }

        JSONObject jsonElementOld = null;
        try {
            jsonElementOld = new JSONObject(gson.toJson(baseMeisterModel));
        } catch (JSONException e) {
            Timber.d("Error for model " + baseMeisterModel);
            e.printStackTrace();
            ErrorReporter.report(e);
        }
        if (jsonElementOld == null) {
            Timber.d("JsonMergeHelper.merge return jsonElementOld = null");
            return baseMeisterModel;
        }

        for (Map.Entry<String, JsonElement> entry : jsonElementNew.entrySet()) {
            try {
                // A JSON null removes the key, so the rebuilt model keeps whatever default Gson
                // gives a missing field.
                if (entry.getValue().isJsonNull()) {
                    jsonElementOld.remove(entry.getKey());
                } else if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isString()) {
                    jsonElementOld.put(entry.getKey(), entry.getValue().getAsString());
                } else {
                    // Numbers, booleans, objects and arrays are reparsed from their JSON text into
                    // org.json values. A key that fails is reported and skipped, and the remaining
                    // keys are still applied.
                    jsonElementOld.put(entry.getKey(), new JSONTokener(entry.getValue().toString()).nextValue());
                }
            } catch (JSONException e) {
                Timber.d("JSONError for key " + entry.getKey() + " " + entry.getValue());
                e.printStackTrace();
                ErrorReporter.report(e);
            }
        }
        BaseMeisterModel returnModel = gson.fromJson(jsonElementOld.toString(), baseMeisterModel.getClass());
        // Take over the local id from change
        if (returnModel.remoteId < -1) {
            returnModel.remoteId = baseMeisterModel.remoteId;
        }
        return returnModel;
    }
}
