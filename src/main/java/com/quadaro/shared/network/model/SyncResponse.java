/*
 * Carries a sync reply: Change records, raw per-change response objects, a query timestamp, a
 * version string and an optional error. hasPendingChanges and wasTimestampTooOld both read only
 * error.code, and both return false when error is null.
 */
package com.quadaro.shared.network.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncResponse {

    public SyncResponse() {
    }

    public SyncResponse(List<Change> changes, List<JsonObject> change_responses, double query_timestamp) {
        this.changes = changes;
        this.change_responses = change_responses;
        this.query_timestamp = query_timestamp;
    }

    public List<Change> changes;
    public List<JsonObject> change_responses;
    public double query_timestamp;
    /**
     * The JSON key is "v".
     */
    @SerializedName("v")
    public String version;
    public ChangeError error;

    /**
     * True only when an error is present and its code is 70. A response with no error gives false.
     */
    public boolean hasPendingChanges() {
        return error != null && error.code == 70;
    }

    /**
     * Indicates if query_timestamp was too old to be used to query for changes
     *
     * @return error code == 74
     */
    public boolean wasTimestampTooOld() {
        return error != null && error.code == 74;
    }

    @Override
    public String toString() {
        // Version, error and change_responses are left out when null, while changes, printed as
        // "null" if missing, and query_timestamp are always shown.
        return "SyncResponse {" +
                (version != null ? version + "," : "") +
                (error != null ? " error=" + error.code + " " + error.message : "") +
                (change_responses != null ? " change_responses=" + change_responses : "") +
                " changes=" + (changes == null ? "null" : changes) +
                ", query_timestamp=" + query_timestamp +
                '}';
    }
}
