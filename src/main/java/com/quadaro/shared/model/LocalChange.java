/*
 * Records one pending local edit as a DBFlow database row that can also be turned into JSON with
 * Gson for syncing. Each change carries the item's JSON text, its type name and an event string.
 * getObject loads the stored model that the change refers to, using localItemId, or the id inside
 * the item JSON when localItemId is 0. getAllLocalChanges loads every row of the table.
 */
package com.quadaro.shared.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import app.util.DateHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * Local change object for syncing
 */
public class LocalChange extends BaseModel {

	@Expose
	public transient long id;

	@Expose
	@SerializedName("created_at")
	public double createdAt;

	@Expose
	public transient long localItemId;

	@Expose
	public String item;

	@SerializedName("item_type")
	@Expose
	public String itemType;

	@Expose
	public String event;

	@Expose
	public boolean isResync;

	/**
	 * @return All {@link LocalChange} objects
	 */
    public static List<LocalChange> getAllLocalChanges() {
		return SQLite.select().from(LocalChange.class).queryList();
	}

    @Override
    public boolean delete() {
        return super.delete();
    }

    @Override
    public boolean delete(DatabaseWrapper wrapper) {
        return super.delete(wrapper);
    }

	/**
	 * Gets the item as a JSON object
	 * @return {@link JsonObject} parsed from the item string
	 */
	public JsonObject getItemObject() {
		// Throws if item is not valid JSON or is not a JSON object; getObject catches that while
		// reading the id.
		return JsonParser.parseString(item).getAsJsonObject();
	}

	/**
	 * Tries to retrieve the actual object from the DB this local change is representing
	 * @return BaseMeisterModel or null
	 */
	public BaseMeisterModel getObject() {
		long objectID = localItemId;

		// A localItemId of 0 means no local row id was recorded, so the id is read from the item
		// JSON instead. If that fails, the id stays 0 and only a debug line is logged.
		if (objectID == 0) {
			try {
				objectID = getItemObject().get("id").getAsLong();
			} catch (Exception e) {
				timber.log.Timber.d("Id could not be parsed %s", this);
			}
		}

		// The same id is passed twice, and a null result is logged and then returned to the
		// caller.
		BaseMeisterModel model = BaseMeisterModel.findModelWithId(Change.getType(itemType), objectID, objectID);
		if (model == null) {
			timber.log.Timber.d("Model of localChange could not be loaded Type: " + itemType + " id: " + objectID + " " + this);
		}
		return model;
	}

	public LocalChange() {
	}

	public LocalChange(long localItemId, String item, String itemType, String event) {
		// Stamps createdAt with DateHelper.nowMillis() at the moment of construction.
		this(localItemId, DateHelper.nowMillis(), item, itemType, event);
	}

	public LocalChange(long localItemId, double createdAt, String item, String itemType, String event) {
		super();

		this.localItemId = localItemId;
		this.createdAt = createdAt;

		this.item = item;
		this.itemType = itemType;
		this.event = event;
	}

	@Override
	public String toString() {
		return "LocalChange{" +
			"id=" + id +
			", createdAt=" + createdAt +
			", localItemId=" + localItemId +
			", item=" + item +
			", itemType=" + itemType +
			", event=" + event +
			'}';
	}
}
