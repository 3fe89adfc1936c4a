/*
 * Wraps a list of LocalChange objects; with Gson's default naming it serializes as a "changes"
 * array.
 */
package com.quadaro.shared.network.model;

import com.quadaro.shared.model.LocalChange;

import java.util.List;

public class SyncRequest {
    public List<LocalChange> changes;

    public SyncRequest(List<LocalChange> changes) {
        this.changes = changes;
    }
}
