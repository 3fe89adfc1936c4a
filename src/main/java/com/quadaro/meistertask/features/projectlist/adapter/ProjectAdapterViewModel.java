package com.quadaro.meistertask.features.projectlist.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.util.image.ImageLoadCallback;
import com.quadaro.meistertask.view.drag.ProjectListener;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectImage;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Section_Table;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.ModelChangeNotifier;
import g.h.a.a.h.f.h_2;
import g.h.a.a.h.f.k_2;
import g.h.a.a.h.f.m_2;
import g.h.a.a.h.f.q;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.x;

import java.util.Set;

public class ProjectAdapterViewModel extends BaseViewModel implements ModelChangeNotifier.TableChangeListener {
    private ProjectListener listener;
    private Project project;
    private boolean highlighted;
    private Integer taskCount;
    private boolean selected;
    private boolean fixedHeight;

    /**
     * Runs the task count query synchronously and registers for ProjectImage table changes;
     * onDestroy must be called to remove that registration.
     */
    public ProjectAdapterViewModel(Bundle outState, Project project, ProjectListener listener, boolean highlightProject, boolean fixedHeight, boolean selected) {
        super(outState);
        this.project = project;
        this.listener = listener;
        this.highlighted = highlightProject;
        this.fixedHeight = fixedHeight;
        this.selected = selected;
        loadTaskCount();

        Meistertask.getModelChangeNotificationCenter().addTableListener(this, ProjectImage.class);

    }

    // Counts the actionable tasks of this project that are assigned to the current user.
    private void loadTaskCount() {
        // Without a project, taskCount stays null and no change is announced.
        if (project == null) {
            return;
        }
        Long currentUserId = com.quadaro.shared.model.Person.getCurrentUserId();

        m_2 taskAlias = m_2.a("T").a();
        m_2 sectionAlias = m_2.a("S").a();

        h_2 from = r.a(Task_Table.sectionID_remoteId.a(taskAlias),
                Task_Table.assigneeID_remoteId.a(taskAlias),
                Task_Table.status.a(taskAlias),
                Section_Table.remoteId.a(sectionAlias),
                Section_Table.projectID_remoteId.a(sectionAlias)).a(Task.class);
        from.a("T");
        k_2 join = from.b(Section.class);
        join.a("S");
        x where = join
                .a(Task_Table.sectionID_remoteId.a(taskAlias).a(Section_Table.remoteId.a(sectionAlias)))
                .a(new q[]{Section_Table.projectID_remoteId.a(sectionAlias).b(Long.valueOf(project.getInternalOrRemoteId()))});
        where.a(Task_Table.assigneeID_remoteId.a(taskAlias).b(currentUserId));
        where.a(Task_Table.status.a(taskAlias).b(Integer.valueOf(Task.TaskStatus.Actionable.getValue())));
        taskCount = where.g().size();

        notifyChange(7);
    }

    public static void applyTextColor(TextView text, boolean selected) {
        Resources res = text.getResources();
        int colorResId = selected ? 2131099658 : 2131099682;
        text.setTextColor(res.getColor(colorResId));
    }

    public String loadModel() {
        if (project == null) {
            return "";
        }
        return project.getProjectIconUrl(true);
    }

    /**
     * Zero and null both give an empty string; only a positive count becomes text, e.g. 3 gives
     * "3".
     */
    public String unregisterListener() {
        if (taskCount != null && taskCount > 0) {
            return taskCount + "";
        }
        return "";
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSyncing() {
        if (project == null) {
            return false;
        }
        return project.isSyncInProgress();
    }

    /**
     * setHeight applies 0 as a literal zero-pixel height; otherwise the height follows the
     * content.
     */
    public int getHeight() {
        if (fixedHeight) {
            return 0;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public String getName() {
        if (project == null) {
            return "";
        }
        return project.name;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Meistertask.getModelChangeNotificationCenter().removeTableListener(this, ProjectImage.class);
    }

    @Override
    public void onTableInserted(Class tableClass, Set<Long> insertedIDs, Set<Long> changedIDs, Set<Long> deletedIDs) {
        notifyChange(7);
    }

    public static void applyBackground(LinearLayout view, boolean highlighted) {
        if (highlighted) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundDrawable(null);
        }
    }

    /**
     * The view must already have layout params, typically from being added to a parent; otherwise
     * getLayoutParams returns null and this throws.
     */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void loadImage(ImageView view, String url) {
        // Picasso rejects an empty path, so null and empty URLs set the resource directly without
        // starting a request.
        if (url == null || url.isEmpty()) {
            view.setImageResource(2131231149);
            return;
        }
        RequestCreator iconRequest = Picasso.get().load(url);
        iconRequest.b(AppCompatResources.getDrawable(view.getContext(), 2131231149));
        iconRequest.a(new ImageLoadCallback());

        // Before layout the view's size is 0, so its dimensions are passed only once both are
        // positive.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            iconRequest.a(view.getWidth(), view.getHeight());
        }

        iconRequest.into(view);
    }

    @SuppressWarnings({"UnusedParameters"})
    public void onItemClick(View view) {
        listener.onProjectSelected(project);
    }
}
