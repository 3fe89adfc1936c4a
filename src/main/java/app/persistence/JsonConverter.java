package app.persistence;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.n_2;
import com.quadaro.shared.network.typeadapter.BooleanGSONTypeAdapter;

import g.h.a.a.c.TypeConverter;

public class JsonConverter extends TypeConverter<String, n_2> {
    @Override
    public String a(n_2 model) {
        // A null model maps to a null column value instead of throwing.
        return (model == null) ? null : model.toString();
    }

    public n_2 a(String databaseValue) {
        // Any Throwable while reading yields null, so a failed parse looks the same as a null
        // value.
        try {
            BooleanGSONTypeAdapter booleanGSONTypeAdapter = new BooleanGSONTypeAdapter();
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Boolean.class and Boolean.TYPE are distinct, so boxed and primitive booleans each
            // get the adapter.
            gsonBuilder.a(Boolean.class, booleanGSONTypeAdapter);
            gsonBuilder.a(Boolean.TYPE, booleanGSONTypeAdapter);

            Gson gson = gsonBuilder.a();
            return gson.a(databaseValue, n_2.class);
        } catch (Throwable e) {
            return null;
        }
    }
}
