/*
 * Stores one entry of a checklist, linked to it by the checklist's remote id. The status is held
 * as a raw int, which is the form Gson and ChecklistItem_Table move. getStatus and setStatus
 * convert between that int and the ChecklistStatus enum. For change tracking the owning checklist
 * is reported as the parent.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class ChecklistItem extends SequencedModel {

    @Expose
    public String name;

    /**
     * Raw code, which should be one of ChecklistStatus's values (1 or 5).
     */
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("checklist_id")
    public Long checklistID;

    public Checklist getChecklist() {
        return SQLite.select(new IProperty[0]).from(Checklist.class).where(Checklist_Table.remoteId.eq(checklistID)).querySingle();
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.ChecklistItem.name();
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // With no checklist id the method returns null instead of an empty list.
        if (checklistID == null) {
            return null;
        }
        ArrayList<Pair> list = new ArrayList<Pair>();
        list.add(new Pair(Checklist.class, checklistID));
        return list;
    }

    /**
     * Only 1 maps to Actionable. Any other stored value, such as 0, 3 or 5, is reported as
     * Completed.
     */
    public ChecklistStatus getStatus() {
        if (status == ChecklistStatus.Actionable.getValue()) {
            return ChecklistStatus.Actionable;
        } else {
            return ChecklistStatus.Completed;
        }
    }

    public void setChecklist(Checklist checklist) {
        this.checklistID = checklist.remoteId;
    }

    public void setStatus(ChecklistStatus status) {
        // Writes 1 for Actionable or 5 for Completed into the int field that gets persisted and
        // serialized.
        this.status = status.getValue();
    }

    @Override
    public String toString() {
        return super.toString() + (", name=" + name) + (", sequence=" + sequence) + (", status=" + status) + (", checklist_id=" + (checklistID != null ? checklistID : "null")) + "}";
    }

    /**
     * Const for the internal representation of the checklist status
     */
    public enum ChecklistStatus {
        /**
         * These numbers are the stored and transmitted codes, so changing them would misread
         * existing rows.
         */
        Actionable(1), Completed(5);

        private int _val;

        ChecklistStatus(int val) {
            _val = val;
        }

        public int getValue() {
            return _val;
        }


    }

}
