/*
 * Defines the Label model, a SequencedModel with a name, a color and an owning project id exposed
 * to Gson. Static helpers build queries from Label_Table's properties to fetch one label or a
 * project's labels sorted by name. save refuses blank names before delegating to the superclass.
 * The change-tracking overrides report the Label object type and the parent project.
 */
package com.quadaro.shared.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

import java.util.ArrayList;
import java.util.List;

public class Label extends SequencedModel {

	@Expose
	public String name;

	@Expose
	public String color;

	/**
	 * Serialized as project_id in JSON and persisted by Label_Table in the projectID_remoteId
	 * column.
	 */
	@Expose
	@SerializedName("project_id")
	public Long projectID;

	/**
	 * Loads the label that has both the specified remote ID and internal ID.
     */
	public static Label getLabel(long remoteID, long internalID) {
        // The or() call joins the second condition, so a row matches when its internalID or its
        // remoteId equals the argument; querySingle yields the first such row, or null when none
        // match.
        Where where = SQLite.select(new IProperty[0]).from(Label.class).where(new SQLOperator[]{Label_Table.internalID.is(internalID)});
        where.or(Label_Table.remoteId.is(remoteID));
        return (Label) where.querySingle();
	}

	public static List<Label> getLabelsOfProject(long projectID) {
        Where where = SQLite.select(new IProperty[0]).from(Label.class).where(new SQLOperator[]{Label_Table.projectID_remoteId.is(projectID)});
        // NOCASE collation sorts names ascending while ignoring ASCII case, so "apple" is placed
        // before "Banana".
        OrderBy orderBy = OrderBy.fromProperty(Label_Table.name);
        orderBy.collate(Collate.NOCASE);
        orderBy.ascending();
        where.orderBy(orderBy);
        return where.queryList();
	}

	public static void getLabelsOfProject(long projectID, QueryTransaction.QueryResultListCallback<Label> queryResultCallback) {
		Where where = SQLite.select(new IProperty[0]).from(Label.class).where(new SQLOperator[]{Label_Table.projectID_remoteId.is(projectID)});
		OrderBy orderBy = OrderBy.fromProperty(Label_Table.name);
		orderBy.collate(Collate.NOCASE);
		orderBy.ascending();
		where.orderBy(orderBy);
		// Builds the same query as the list version but runs it asynchronously; the method returns
		// at once and the list arrives through the callback.
		AsyncQuery asyncQuery = where.async();
		asyncQuery.queryListResultCallback(queryResultCallback);
		asyncQuery.execute();
	}

	@Override
    public boolean save() {
        // After trimming, a second check rejects whitespace-only names such as "  ". The trimmed
        // value is written back to name before either outcome, so " Urgent " is saved as "Urgent".
        if (TextUtils.isEmpty(name)) {
            timber.log.Timber.e("Trying to save a label without a valid name");
            return false;
        }
        name = name.trim();
        if (TextUtils.isEmpty(name)) {
          timber.log.Timber.e("Trying to save a label without a valid name");
          return false;
        }
		return super.save();
	}

	public void setProject(Project project) {
		// Only the project's remoteId is kept here, and getProject queries the project again by
		// that id.
		this.projectID = project.remoteId;
	}

	public Project getProject() {
		return (Project) SQLite.select(new IProperty[0]).from(Project.class).where(new SQLOperator[]{Project_Table.remoteId.eq(projectID)}).querySingle();
	}

	public List<TaskLabel> getTaskLabels() {
		return SQLite.select(new IProperty[0]).from(TaskLabel.class).where(new SQLOperator[]{TaskLabel_Table.labelID_remoteId.eq(remoteId)}).queryList();
	}

	@Override
    public String getItemType() {
		return Change.ObjectType.Label.name();
	}

	@Override
    public List<Pair> getParentIdForChange() {
		// Without a project no parent is reported; otherwise a single Project pair carries
		// projectID.
		if (projectID == null) {
			return null;
		}
		List<Pair> pairList = new ArrayList<>();
		pairList.add(new Pair(Project.class, projectID));
		return pairList;
	}

	@Override
    public String toString() {
		return super.toString() + ", name=" + name + ", color=" + color + ", project_id=" + projectID + "}";
	}
}
