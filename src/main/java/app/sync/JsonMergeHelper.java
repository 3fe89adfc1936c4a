package app.sync;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.service.SyncService;

import app.core.util.ErrorReporter;

import java.util.Map;

import o.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMergeHelper {
    /**
     * A null model returns null. A null or empty change object returns the same instance.
     * Otherwise the changes are laid over the model's serialized form and a new instance of the
     * same class is built from it.
     */
    public static BaseMeisterModel mergeJson(BaseMeisterModel baseMeisterModel, JsonObject jsonElementNew, Gson gson) {
        if (baseMeisterModel == null) {
            a.a("JsonMergeHelper.merge return baseMeisterModel = null");
            return null;
        }
        if (jsonElementNew == null) {
            a.a("JsonMergeHelper.merge return jsonElementNew = null");
            return baseMeisterModel;
        }
        if (jsonElementNew.y().size() == 0) {
            a.a("JsonMergeHelper.merge return jsonElementNew.entrySet size = 0");
            return baseMeisterModel;
        }

        if (gson == null) {
            gson = SyncService.getGson();
        }

        JSONObject jsonElementOld = null;
        try {
            jsonElementOld = new JSONObject(gson.a(baseMeisterModel));
        } catch (JSONException e) {
            a.a("Error for model " + baseMeisterModel);
            e.printStackTrace();
            ErrorReporter.report(e);
        }
        if (jsonElementOld == null) {
            a.a("JsonMergeHelper.merge return jsonElementOld = null");
            return baseMeisterModel;
        }

        // A key that fails to merge is logged and reported, and the remaining keys are still
        // applied.
        for (Map.Entry<String, JsonElement> entry : jsonElementNew.y()) {
            try {
                if (entry.getValue().v()) {
                    jsonElementOld.remove(entry.getKey());
                } else if (entry.getValue().x() && entry.getValue().o().C()) {
                    jsonElementOld.put(entry.getKey(), entry.getValue().q());
                } else {
                    jsonElementOld.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                a.a("JSONError for key " + entry.getKey() + " " + entry.getValue());
                e.printStackTrace();
                ErrorReporter.report(e);
            }
        }
        BaseMeisterModel returnModel = gson.a(jsonElementOld.toString(), baseMeisterModel.getClass());
        // Take over the local id from change
        if (returnModel.remoteId < -1) {
            returnModel.remoteId = baseMeisterModel.remoteId;
        }
        return returnModel;
    }
}
