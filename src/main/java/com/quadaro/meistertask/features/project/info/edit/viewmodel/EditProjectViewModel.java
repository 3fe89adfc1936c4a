/*
 * Drives the project edit screen. It owns the list adapter, whose rows call back into the
 * ProjectEditDetailActions methods here, and each callback either launches another screen for the
 * project's remoteId or shows a dialog that changes the project, its status or a member's role.
 * onModelLoaded pushes the project into the adapter, and every callback reads it through getModel.
 * The host activity is kept for launching screens, strings, the fragment manager and the screen
 * result. onDestroy must run to detach the adapter observers and the scroll listener.
 */
package com.quadaro.meistertask.features.project.info.edit.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity;
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity;
import com.quadaro.meistertask.features.project.archivedtasks.view.ArchivedTasksActivity;
import com.quadaro.meistertask.features.project.assignee.view.AssigneeActivity;
import com.quadaro.meistertask.features.project.customfieldtypes.view.CustomFieldTypesActivity;
import com.quadaro.meistertask.features.project.info.activities.view.ProjectActivitiesActivity;
import com.quadaro.meistertask.features.project.info.avatar.view.ProjectIconActivity;
import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditAdapter;
import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditDetailViewModel;
import com.quadaro.meistertask.view.picker.RoleChooser;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Section_Table;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import app.dialog.OkDialog;
import app.dialog.YesNoDialog;
import app.util.ProjectUtil;

import java.util.List;

import kotlin.Unit;

public class EditProjectViewModel extends RecyclerViewViewModel<Project> implements ProjectEditDetailViewModel.ProjectEditDetailActions {

    private AppCompatActivity activity;
    /**
     * Once the user starts dragging the list, hides the soft keyboard and clears focus, so a field
     * being edited in a row loses it; other scroll states are ignored. Added in attachRecyclerView
     * and removed in onDestroy.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                }
                View focused = activity.getCurrentFocus();
                if (focused != null) {
                    focused.clearFocus();
                }
            }
        }
    };

    /**
     * Created once in the constructor; createAdapter hands back this same instance, so the project
     * set in onModelLoaded reaches the rows on screen.
     */
    private ProjectEditAdapter adapter;

    public EditProjectViewModel(Bundle savedInstanceState, AppCompatActivity activity, long pid) {
        super(savedInstanceState, pid, true);
        this.activity = activity;
        adapter = new ProjectEditAdapter(this.activity, this);
    }

    /**
     * Returns false while no project is loaded, which keeps the role chooser in
     * onMemberRemoveClick from opening.
     */
    private boolean isRolesAndPermissionsEnabled() {
        Project currentProject = getModel();
        if (currentProject != null) {
            return currentProject.isProjectSettingEnabled(ProjectSetting.Name.RolesAndPermissions);
        }
        return false;
    }

    /**
     * Decides how to remove a member. The query joins tasks to their sections and looks for one
     * task in this project assigned to the person. With none, the member is removed at once and,
     * if that succeeds, the model is cleared and the dashboard opened. With any such task,
     * AssigneeActivity opens instead with the project and person ids.
     */
    private void removeMemberFromTasks(final Person person) {
        SQLOperator condition = Task_Table.assigneeID_remoteId.eq(person.remoteId);
        Where<Task> taskQuery = SQLite.select().from(Task.class)
                .as("T")
                .join(Section.class, Join.JoinType.INNER)
                .as("S")
                .on(Section_Table.remoteId.withTable(NameAlias.of("S")).eq(Task_Table.sectionID_remoteId))
                .where(Section_Table.projectID_remoteId.eq(getModel().remoteId))
                .and(condition);

        // Runs asynchronously; the callback receives null when no row matches.
        taskQuery.async().querySingleResultCallback((transaction, tResult) -> {
            //No task of this project is assigned to the member, so remove the member directly
            if (tResult == null) {
                addJob(ProjectUtil.INSTANCE.removeMemberFromProject(person, getModel(), aBoolean -> {
                    if (aBoolean) {
                        setModel(null);
                        DashboardActivity.start(activity);
                    }
                    return Unit.INSTANCE;
                }));
            } else {
                //Jump to AssigneeActivity
                AssigneeActivity.Launcher.start(activity, getModel().remoteId, person.remoteId);
            }
        }).execute();
    }

    @Override
    public void onBackgroundClick() {
        BackdropPickerActivity.startForProject(activity, getModel().remoteId);
    }

    @Override
    public void onArchivedTasksClick() {
        ArchivedTasksActivity.start(activity, getModel().remoteId);
    }

    @Override
    public void onDeleteProjectClick() {

        // Only the positive button acts. Confirming marks the project Trashed and saves it when
        // one is loaded, then in every case returns RESULT_OK with PROJECT_ACTION 999 to the
        // activity that launched this screen for a result, and closes the screen.
        YesNoDialog.YesNoDialogBuilder deleteProjectDialog = YesNoDialog.newBuilder();
        deleteProjectDialog.setTitleRes(R.string.Delete_project);
        deleteProjectDialog.setMessageRes(R.string.Delete_current_project);
        deleteProjectDialog.setPositiveRes(R.string.PlainOK);
        deleteProjectDialog.setPositiveListener((dialog, which) -> {
            Project project = getModel();
            if (project != null) {
                project.setStatus(Project.ProjectStatus.Trashed);
                project.save();
            }
            Intent dashboardActivityIntend = new Intent();
            dashboardActivityIntend.putExtra("PROJECT_ACTION", 999);
            activity.setResult(android.app.Activity.RESULT_OK, dashboardActivityIntend);
            activity.finish();
        });
        deleteProjectDialog.show(activity.getSupportFragmentManager(), "deleteProject");
    }

    @Override
    public void onActivityClick() {
        ProjectActivitiesActivity.start(activity, getModel().remoteId);
    }

    @Override
    protected AppCompatActivity getHostActivity() {
        return activity;
    }

    @Override
    protected void onModelLoaded() {
        super.onModelLoaded();
        // A project that is gone (the user left it) keeps the rows of the last one until the
        // screen closes; its rows read the project when they bind.
        if (getModel() != null) {
            adapter.setProject(getModel());
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        super.attachRecyclerView(recyclerView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected boolean hasHomeButton() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(RecyclerView recyclerView) {
        return adapter;
    }

    /**
     * Handles no menu item; returning false reports each selection as not consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Observers and the scroll listener are removed before the base teardown runs; the
     * recyclerView field is null-checked because the list may not be attached.
     */
    @Override
    public void onDestroy() {
        adapter.unregisterObservers();
        if (recyclerView != null) recyclerView.removeOnScrollListener(scrollListener);
        super.onDestroy();
    }

    @Override
    public void onArchiveProjectClick() {
        YesNoDialog.YesNoDialogBuilder archiveProjectDialog = YesNoDialog.newBuilder();
        archiveProjectDialog.setTitleRes(R.string.Archive_project);
        archiveProjectDialog.setMessageRes(R.string.Archive_current_project);
        archiveProjectDialog.setPositiveRes(R.string.Archive);
        // Same flow as delete, but the status becomes Archived and PROJECT_ACTION is 998, so the
        // caller can tell the two outcomes apart.
        archiveProjectDialog.setPositiveListener((dialog, which) -> {
            Project project = getModel();
            if (project != null) {
                project.setStatus(Project.ProjectStatus.Archived);
                project.save();
            }
            Intent dashboardActivityIntend = new Intent();
            dashboardActivityIntend.putExtra("PROJECT_ACTION", 998);
            activity.setResult(android.app.Activity.RESULT_OK, dashboardActivityIntend);
            activity.finish();
        });
        archiveProjectDialog.show(activity.getSupportFragmentManager(), "archiveProject");
    }

    @Override
    public void onIconClick() {
        ProjectIconActivity.Companion.launch(activity, getModel().remoteId);
    }

    @Override
    public void onCustomFieldsClick() {
        CustomFieldTypesActivity.start(activity, getModel().remoteId);
    }

    /**
     * Opens a confirmation to remove a member. Only an admin, or a member tapping their own entry,
     * gets further. The method also stops silently when the person has no project right. It stops
     * after a last-administrator notice when removing them would leave no admin. Example: a
     * non-admin tapping someone else returns with nothing shown; an admin tapping their own entry
     * as sole admin sees the notice.
     */
    @Override
    public void onMemberInfoClick(final Person person) {

        final Role.Type roleType = getModel().getCurrentUserRoleType();
        final boolean isYou;

        if (person.remoteId == Person.getCurrentUserId()) {
            isYou = true;
        } else {
            isYou = false;
        }

        if (!roleType.isType(Role.Type.ADMIN) && !isYou) {
            return;
        }

        final ProjectRight right = getModel().getProjectRight(person.remoteId);
        if (right == null) {
            return;
        }

        if (isLastAdminRight(person, right)) {
            return;
        }

        String removeUserString;
        // Your own entry asks about leaving; anyone else's message names that person.
        if (isYou) {
            removeUserString = activity.getString(R.string.EditUserTask_Leave_current_project);
        } else {
            removeUserString = activity.getString(R.string.EditProject_Remove_user_from_project, person.getDisplayName());
        }

        YesNoDialog.YesNoDialogBuilder removeMemberDialog = YesNoDialog.newBuilder();
        removeMemberDialog.setMessage(removeUserString);
        removeMemberDialog.setPositiveRes(R.string.Remove_Action);
        // Only the positive button starts removal, which may still route through task
        // reassignment.
        removeMemberDialog.setPositiveListener((dialog, which) -> removeMemberFromTasks(person));
        removeMemberDialog.setNegativeRes(R.string.PlainCancel);

        removeMemberDialog.show(activity.getSupportFragmentManager(), "removeMember");
    }

    /**
     * Opens a role picker rather than removing anyone. It appears only for an admin on a project
     * with Roles and Permissions enabled; otherwise nothing happens. The chosen role is written to
     * the person's right and saved, and the list redraws once the save completes.
     */
    @Override
    public void onMemberRemoveClick(final Person person) {
        final Role.Type roleType = getModel().getCurrentUserRoleType();

        if (roleType.isType(Role.Type.ADMIN) && isRolesAndPermissionsEnabled()) {

            List<Role> roles = SQLite.select().from(Role.class).queryList();
            CharSequence[] names = new CharSequence[roles.size()];
            for (int index = 0; index < names.length; index++) {
                names[index] = activity.getString(roles.get(index).getType().getNameResource());
            }
            RoleChooser.createRoleDialog(this.getHostActivity().getApplicationContext(), role -> {
                // The right is looked up again when a role is picked, and a last admin keeps their
                // role, so demoting the only admin just shows the notice.
                ProjectRight right = getModel().getProjectRight(person.remoteId);
                if (right != null && !isLastAdminRight(person, right)) {
                    right.setRole(role);
                    right.save(() -> adapter.notifyDataSetChanged());
                }
                return null;
            }).show(activity.getSupportFragmentManager(), "memberRights");
        }
    }

    /**
     * Returns true only when the person currently holds the admin role and no other project member
     * does; in that case it also shows the last-administrator dialog, so callers just return. A
     * right without a role, or with any non-admin role, gives false. Example: members A (admin)
     * and B (member); checking A skips A, finds B not admin, shows the notice and returns true. If
     * B were admin, the loop would stop at B and the result would be false.
     */
    private boolean isLastAdminRight(final Person person, ProjectRight right) {
        Role role = right.getRole();
        if (role == null) {
            return false;
        }

        if (role.getType() == Role.Type.ADMIN) {
            boolean hasAdmins = false;
            for (Person member : getModel().getMembers()) {
                // Skip the person under check so only other admins count.
                if (member.remoteId == person.remoteId) {
                    continue;
                }

                Role memberRole = getModel().getUserRole(member.remoteId);
                if (memberRole != null && memberRole.isType(Role.Type.ADMIN)) {
                    hasAdmins = true;
                    break;
                }
            }

            if (!hasAdmins) {
                OkDialog.OkDialogBuilder lastAdminDialog = OkDialog.newBuilder();
                lastAdminDialog.setTitleRes(R.string.Last_administrator);
                lastAdminDialog.setMessageRes(R.string.Last_administrator_description);
                lastAdminDialog.show(activity.getSupportFragmentManager(), "lastAdmin");
                return true;
            }
        }

        return false;
    }
}
