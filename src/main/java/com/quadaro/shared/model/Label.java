package com.quadaro.shared.model;

import android.text.TextUtils;

import com.google.gson.v.Expose;
import com.google.gson.v.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.structure.l.m.g_2;

import g.h.a.a.b.Collate;
import g.h.a.a.h.f.OrderBy;
import g.h.a.a.h.f.Where;
import g.h.a.a.h.f.q;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.z.a;
import g.h.a.a.h.h.AsyncQuery;

import java.util.ArrayList;
import java.util.List;

public class Label extends SequencedModel {

	@Expose
	public String name;

	@Expose
	public String color;

	@Expose
	@SerializedName("project_id")
	public Long projectID;

	/**
	 * Loads the label that has both the specified remote ID and internal ID.
     */
	public static Label getLabel(long remoteID, long internalID) {
        Where where = r.a(new a[0]).a(Label.class).a(new q[]{Label_Table.internalID.e(internalID)});
        where.b(Label_Table.remoteId.e(remoteID));
        return (Label) where.h();
	}

	public static List<Label> getLabelsOfProject(long projectID) {
        Where where = r.a(new a[0]).a(Label.class).a(new q[]{Label_Table.projectID_remoteId.e(projectID)});
        // Results are sorted by name, ignoring case.
        OrderBy orderBy = OrderBy.a(Label_Table.name);
        orderBy.a(Collate.NOCASE);
        orderBy.a();
        where.a(orderBy);
        return where.g();
	}

	/**
	 * Runs the same query as above, but the results go to queryResultCallback instead of being
	 * returned.
	 */
	public static void getLabelsOfProject(long projectID, g_2.f_2<Label> queryResultCallback) {
		Where where = r.a(new a[0]).a(Label.class).a(new q[]{Label_Table.projectID_remoteId.e(projectID)});
		OrderBy orderBy = OrderBy.a(Label_Table.name);
		orderBy.a(Collate.NOCASE);
		orderBy.a();
		where.a(orderBy);
		AsyncQuery asyncQuery = where.e();
		asyncQuery.a(queryResultCallback);
		asyncQuery.b();
	}

	@Override
    public boolean save() {
        // This check runs before trimming, so a null name never reaches trim().
        if (TextUtils.isEmpty(name)) {
            o.a.a.b("Trying to save a label without a valid name");
            return false;
        }
        // The trimmed value stays in name even if the save is then refused, so a whitespace-only
        // name ends up empty.
        name = name.trim();
        if (TextUtils.isEmpty(name)) {
          o.a.a.b("Trying to save a label without a valid name");
          return false;
        }
		return super.save();
	}

	public void setProject(Project project) {
		// Throws if project is null.
		this.projectID = project.remoteId;
	}

	public Project getProject() {
		return (Project) r.a(new a[0]).a(Project.class).a(new q[]{Project_Table.remoteId.b(projectID)}).h();
	}

	public List<TaskLabel> getTaskLabels() {
		return r.a(new a[0]).a(TaskLabel.class).a(new q[]{TaskLabel_Table.labelID_remoteId.b(remoteId)}).g();
	}

	@Override
    public String getItemType() {
		return Change.ObjectType.Label.name();
	}

	@Override
    public List<Pair> getParentIdForChange() {
		// Returns null, not an empty list, when the label has no project.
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
