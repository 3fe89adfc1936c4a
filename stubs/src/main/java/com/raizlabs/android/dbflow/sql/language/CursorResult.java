// Stand-in for DBFlow 4 (not served): an open query cursor whose rows load into models on demand.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class CursorResult<TModel> implements Closeable {

    private final Class<TModel> modelClass;
    private final FlowCursor cursor;

    public CursorResult(Class<TModel> modelClass, Cursor cursor) {
        this.modelClass = modelClass;
        this.cursor = FlowCursor.from(cursor);
    }

    /** All rows (the cursor stays open). */
    public List<TModel> toList() {
        return toCustomList(modelClass);
    }

    public List<TModel> toListClose() {
        try {
            return toList();
        } finally {
            close();
        }
    }

    /** The first row or null (the cursor stays open). */
    public TModel toModel() {
        return toCustomModel(modelClass);
    }

    public TModel toModelClose() {
        try {
            return toModel();
        } finally {
            close();
        }
    }

    public <TCustom> List<TCustom> toCustomList(Class<TCustom> customClass) {
        List<TCustom> list = new ArrayList<>();
        if (cursor == null || cursor.isClosed()) return list;
        InstanceAdapter<TCustom> adapter = FlowManager.getInstanceAdapter(customClass);
        if (cursor.moveToFirst()) {
            do {
                TCustom model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            } while (cursor.moveToNext());
        }
        return list;
    }

    public <TCustom> List<TCustom> toCustomListClose(Class<TCustom> customClass) {
        try {
            return toCustomList(customClass);
        } finally {
            close();
        }
    }

    public <TCustom> TCustom toCustomModel(Class<TCustom> customClass) {
        if (cursor == null || cursor.isClosed() || !cursor.moveToFirst()) return null;
        InstanceAdapter<TCustom> adapter = FlowManager.getInstanceAdapter(customClass);
        TCustom model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }

    public <TCustom> TCustom toCustomModelClose(Class<TCustom> customClass) {
        try {
            return toCustomModel(customClass);
        } finally {
            close();
        }
    }

    /** The row at position, or null. */
    public TModel getItem(long position) {
        if (cursor == null || cursor.isClosed() || !cursor.moveToPosition((int) position)) return null;
        InstanceAdapter<TModel> adapter = FlowManager.getInstanceAdapter(modelClass);
        TModel model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }

    public long getCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    public FlowCursor cursor() {
        return cursor;
    }

    @Override
    public void close() {
        if (cursor != null && !cursor.isClosed()) cursor.close();
    }
}
