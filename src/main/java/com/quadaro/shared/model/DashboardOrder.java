/*
 * Stores the dashboard position of a project or project group. itemId and itemType_ identify the
 * item, and the inherited sequence orders entries. getNextSequence queries existing rows through
 * DashboardOrder_Table to choose a sequence for a new entry, so that projects sort after project
 * groups when a type has no entries yet. The setters fill both identifying fields together.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.model.annotations.OverrideOnImport;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

public class DashboardOrder extends com.quadaro.shared.model.SequencedModel {

    /**
     * Set from the remoteId of the project or group, see setProject and setProjectGroup.
     */
    @Expose
    @SerializedName("item_id")
    @OverrideOnImport
    public Long itemId;

    /**
     * Holds the enum's string value, read and written as JSON key item_type.
     */
    @Expose
    @SerializedName("item_type")
    public String itemType_;

    public DashboardOrderType getOrderType() {
        // valueOf matches constant names. Both constants are built with strings equal to their
        // names, so values written by setOrderType convert back.
        try {
            return DashboardOrderType.valueOf(itemType_);
        } catch (IllegalArgumentException | NullPointerException execption) {
            // A null or unknown stored type is treated as ProjectGroup.
            return DashboardOrderType.ProjectGroup;
        }
    }

    public void setOrderType(DashboardOrderType orderType) {
        itemType_ = orderType.getValue();
    }

    /**
     * Both conditions are combined with AND. querySingle gives the first match, or null when no
     * row has that type and id.
     */
    public static DashboardOrder get(DashboardOrderType orderType, Long id) {
        Where query = SQLite.select()
                .from(com.quadaro.shared.model.DashboardOrder.class)
                .where(DashboardOrder_Table.itemType_.eq(orderType.getValue()));
        query.and(DashboardOrder_Table.itemId.eq(id));
        return (com.quadaro.shared.model.DashboardOrder) query.querySingle();
    }

    public static double getNextSequence(DashboardOrderType orderType) {
        // Find largest sequence with order type

        Where query = SQLite.select(DashboardOrder_Table.sequence)
                .from(com.quadaro.shared.model.DashboardOrder.class)
                .where(DashboardOrder_Table.itemType_.eq(orderType.getValue()));

        // Sorting descending lets querySingle return the row with the largest sequence. For
        // example, Project rows at 0 and 15000 give 30000 for the next project.
        query.orderBy(DashboardOrder_Table.sequence, false);
        com.quadaro.shared.model.DashboardOrder sequencedModel =
                (com.quadaro.shared.model.DashboardOrder) query.querySingle();
        if (sequencedModel != null) {
            // we have sequences, return the next best
            return sequencedModel.sequence + 15000;
        } else {
            // When the type has no rows, a Project is placed 15000 after the largest ProjectGroup
            // sequence. A ProjectGroup is placed 15000 before the smallest Project sequence, so a
            // smallest Project of 15000 gives a group 0.
            if (orderType == DashboardOrderType.Project) {
                // There are no projects sequenced but there are maybe project groups -> return biggest sequence of other order type
                Where otherQuery = SQLite.select(DashboardOrder_Table.sequence)
                        .from(com.quadaro.shared.model.DashboardOrder.class)
                        .where(DashboardOrder_Table.itemType_.eq(DashboardOrder.DashboardOrderType.ProjectGroup.getValue()));
                otherQuery.orderBy(DashboardOrder_Table.sequence, false);
                com.quadaro.shared.model.DashboardOrder otherSequencedModel =
                        (com.quadaro.shared.model.DashboardOrder) otherQuery.querySingle();
                if (otherSequencedModel != null) {
                    return otherSequencedModel.sequence + 15000;
                }
            } else {
                // There are no types sequenced but there are maybe projects -> place before the smallest sequence of other order type
                Where otherQuery = SQLite.select(DashboardOrder_Table.sequence)
                        .from(com.quadaro.shared.model.DashboardOrder.class)
                        .where(DashboardOrder_Table.itemType_.eq(DashboardOrder.DashboardOrderType.Project.getValue()));
                otherQuery.orderBy(DashboardOrder_Table.sequence, true);
                com.quadaro.shared.model.DashboardOrder otherSequencedModel =
                        (com.quadaro.shared.model.DashboardOrder) otherQuery.querySingle();
                if (otherSequencedModel != null) {
                    return otherSequencedModel.sequence - 15000;
                }
            }
        }
        // Reached when neither type has any rows, or when the other type has none either.
        return 0;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.DashboardOrder.name();
    }

    /**
     * Points the entry at the project's remoteId and marks it as a Project entry.
     */
    public void setProject(Project projectToSave) {
        itemId = projectToSave.remoteId;
        setOrderType(DashboardOrderType.Project);
    }

    public void setProjectGroup(ProjectGroup projectGroupToSave) {
        itemId = projectGroupToSave.remoteId;
        setOrderType(DashboardOrderType.ProjectGroup);
    }

    /**
     * getValue is the string stored in itemType_ and used in the queries above.
     */
    public enum DashboardOrderType {
        Project("Project"), ProjectGroup("ProjectGroup");

        private String _val;

        DashboardOrderType(String value) {
            _val = value;
        }

        public String getValue() {
            return _val;
        }

        public void setValue(String val) {
            _val = val;
        }
    }
}
