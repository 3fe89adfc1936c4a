/*
 * Backs one project row in the project list by exposing its name, icon URL, a count of actionable
 * tasks assigned to the current user, highlight, selection and sync flags, and a row height.
 * Static helpers then apply those values to views: text colour, background, height and icon image.
 * The constructor queries the task count once and registers for ProjectImage table callbacks.
 * onDestroy removes that registration, so it must be called to end it. Each table callback
 * re-raises property id 7, the same id raised after the count loads. Row clicks are forwarded to
 * the ProjectListener with the project.
 */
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
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.Set;

public class ProjectAdapterViewModel extends BaseViewModel implements ModelChangeNotifier.TableChangeListener {
    private ProjectListener listener;
    private Project project;
    private boolean highlighted;
    private Integer taskCount;
    private boolean selected;
    private boolean fixedHeight;

    public ProjectAdapterViewModel(Bundle outState, Project project, ProjectListener listener, boolean highlightProject, boolean fixedHeight, boolean selected) {
        super(outState);
        this.project = project;
        this.listener = listener;
        this.highlighted = highlightProject;
        this.fixedHeight = fixedHeight;
        this.selected = selected;
        // The count is queried before the table listener is registered. With a null project,
        // taskCount stays null and getCountText returns an empty string.
        loadTaskCount();

        Meistertask.getModelChangeNotificationCenter().addTableListener(this, ProjectImage.class);

    }

    // Counts the actionable tasks of this project that are assigned to the current user.
    private void loadTaskCount() {
        if (project == null) {
            return;
        }
        Long currentUserId = com.quadaro.shared.model.Person.getCurrentUserId();

        // The alias names must match the from.as("T") and join.as("S") calls below, or the
        // table-qualified columns would not resolve in the generated SQL.
        NameAlias taskAlias = NameAlias.builder("T").build();
        NameAlias sectionAlias = NameAlias.builder("S").build();

        // The five selected columns are not read afterwards. Only the number of returned rows is
        // used.
        From from = SQLite.select(Task_Table.sectionID_remoteId.withTable(taskAlias),
                Task_Table.assigneeID_remoteId.withTable(taskAlias),
                Task_Table.status.withTable(taskAlias),
                Section_Table.remoteId.withTable(sectionAlias),
                Section_Table.projectID_remoteId.withTable(sectionAlias)).from(Task.class);
        from.as("T");
        Join join = from.innerJoin(Section.class);
        join.as("S");
        // Tasks are joined to their section, and rows are kept only where the section belongs to
        // this project, the assignee is the current user and the status is Actionable.
        Where where = join
                .on(Task_Table.sectionID_remoteId.withTable(taskAlias).eq(Section_Table.remoteId.withTable(sectionAlias)))
                .where(new SQLOperator[]{Section_Table.projectID_remoteId.withTable(sectionAlias).eq(Long.valueOf(project.getInternalOrRemoteId()))});
        where.and(Task_Table.assigneeID_remoteId.withTable(taskAlias).eq(currentUserId));
        where.and(Task_Table.status.withTable(taskAlias).eq(Integer.valueOf(Task.TaskStatus.Actionable.getValue())));
        // The count comes from loading every matching row and taking the list size. For example,
        // three matching tasks give taskCount 3, which getCountText shows as "3".
        taskCount = where.queryList().size();

        // Notifies bound views that the count-related property changed, now that taskCount is set.
        notifyPropertyChanged(7);
    }

    public static void applyTextColor(TextView text, boolean selected) {
        Resources res = text.getResources();
        int colorResId = selected ? 2131099658 : 2131099682;
        text.setTextColor(res.getColor(colorResId));
    }

    public String getIconUrl() {
        if (project == null) {
            return "";
        }
        return project.getProjectIconUrl(true);
    }

    public String getCountText() {
        // A count that is zero or was never loaded shows as empty text rather than "0".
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

    public int getHeight() {
        // With fixedHeight set, setHeight gives the row height 0. Otherwise it gets WRAP_CONTENT,
        // so the row sizes to its content.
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
        notifyPropertyChanged(7);
    }

    public static void applyBackground(LinearLayout view, boolean highlighted) {
        if (highlighted) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            // When not highlighted, the background is cleared entirely rather than set to another
            // colour.
            view.setBackgroundDrawable(null);
        }
    }

    public static void setHeight(View view, int height) {
        // The view must already have layout params; on a view without them this line throws a
        // NullPointerException.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void loadImage(ImageView view, String url) {
        // A null or empty URL, which getIconUrl returns for a missing project, shows the
        // placeholder resource directly without starting a Picasso request.
        if (url == null || url.isEmpty()) {
            view.setImageResource(2131231149);
            return;
        }
        RequestCreator iconRequest = Picasso.get().load(url);
        iconRequest.placeholder(AppCompatResources.getDrawable(view.getContext(), 2131231149));
        iconRequest.transform(new ImageLoadCallback());

        // The image is resized only when the view has already been measured. An unmeasured view
        // with width 0 gets the image at its loaded size.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            iconRequest.resize(view.getWidth(), view.getHeight());
        }

        iconRequest.into(view);
    }

    @SuppressWarnings({"UnusedParameters"})
    public void onItemClick(View view) {
        // The clicked view is ignored. The listener must be non-null here, since the constructor
        // does not check it.
        listener.onProjectSelected(project);
    }
}
