/*
 * Builds the flat list of typed rows for the project edit screen. setProject cancels any running
 * build and starts an AsyncTask. Its doInBackground runs buildItems, and its onPostExecute swaps
 * the result in on the main thread and notifies the ItemsChangedListener. Each ListItem pairs an
 * int type with an optional payload, and layoutIdMap turns that type into a layout. Readers always
 * see the previously published list until a newer build completes.
 */
package com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.SparseIntArray;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.ProjectDetailItem;
import com.quadaro.meistertask.util.toolbar.CollectionExtensionsKt;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.Role;

import app.util.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class ProjectEditItemProvider {

    /**
     * type is both the adapter view type and the layoutIdMap key. value holds the row payload and
     * is null for structural rows.
     */
    class ListItem {

        int type;
        Object value;

        ListItem(int type) {
            this.type = type;
            this.value = null;
        }

        ListItem(int type, Object value) {
            this.type = type;
            this.value = value;
        }
    }

    // view type -> layout resource
    private static final SparseIntArray layoutIdMap = new SparseIntArray(11);

    static {
        // Covers types 0 to 10. Types 6 and 8 share one layout, and type 3 is the spacing layout
        // that the adapter also uses as its fallback.
        layoutIdMap.put(4, 2131558460);
        layoutIdMap.put(0, 2131558570);
        layoutIdMap.put(2, 2131558546);
        layoutIdMap.put(1, 2131558569);
        layoutIdMap.put(3, R.layout.adapter_dummy_spacing);
        layoutIdMap.put(5, 2131558486);
        layoutIdMap.put(6, 2131558483);
        layoutIdMap.put(8, 2131558483);
        layoutIdMap.put(9, 2131558485);
        layoutIdMap.put(10, 2131558482);
        layoutIdMap.put(7, 2131558484);
    }

    private Context context;
    private ItemsChangedListener listener;
    /**
     * Starts empty, so the count is 0 until the first build publishes.
     */
    private List<ListItem> items = new ArrayList<>();

    /**
     * Loaded once in the constructor and reused as row icons by every build.
     */
    private Drawable activityIcon;
    private Drawable backgroundIcon;
    private Drawable customFieldsIcon;
    private Drawable archivedTasksIcon;

    private ItemsLoadTask loadTask;

    private Project project;

    public ProjectEditItemProvider(Context context, ItemsChangedListener listener, boolean isPaid) {
        this.context = context;
        this.listener = listener;
        loadDrawables();
    }

    private void loadDrawables() {
        Resources resources = context.getResources();
        // Resources.getDrawable with a single argument resolves against the context's current
        // theme.
        activityIcon = resources.getDrawable(R.drawable.ic_activity);
        backgroundIcon = resources.getDrawable(R.drawable.ic_background);
        customFieldsIcon = resources.getDrawable(R.drawable.ic_custom_fields_small);
        archivedTasksIcon = resources.getDrawable(R.drawable.ic_archived_project_detail);
    }

    /**
     * Returns null when no project is set, which onPostExecute treats as "keep the old list".
     * Sections are framed by type 3, 0 and 1 rows. For example, a non-admin with 3 members gets 17
     * rows, and an admin on business with 1 member gets 25.
     */
    private List<ListItem> buildItems() {

        if (project == null) {
            return null;
        }

        Resources resources = context.getResources();
        // Role, account tier and settings are read once per build on the background thread.
        boolean isAdmin = project.isCurrentUserRole(Role.Type.ADMIN);
        boolean isBusiness = LoginManager.isBusiness();
        boolean isPaid = LoginManager.isPro();
        boolean hasRoleSetting = project.isProjectSettingEnabled(ProjectSetting.Name.RolesAndPermissions);

        List<ListItem> items = new ArrayList<>();

        items.add(new ListItem(3));
        items.add(new ListItem(0));
        items.add(new ListItem(5));
        items.add(new ListItem(1));
        items.add(new ListItem(3));
        items.add(new ListItem(0));

        if (isAdmin) {
            items.add(new ListItem(6, new ProjectDetailItem(project.getProjectIconUrl(true), R.drawable.ic_project_icon_default, resources.getString(R.string.icon), ProjectDetailItem.Type.ICON)));
        }

        items.add(new ListItem(6, new ProjectDetailItem(activityIcon, resources.getString(R.string.activity), ProjectDetailItem.Type.ACTIVITY)));
        items.add(new ListItem(6, new ProjectDetailItem(archivedTasksIcon, resources.getString(R.string.archived_tasks), ProjectDetailItem.Type.ARCHIVED_TASKS)));

        if (isAdmin) {
            items.add(new ListItem(6, new ProjectDetailItem(backgroundIcon, resources.getString(R.string.background), ProjectDetailItem.Type.BACKGROUND)));
        }

        if (isAdmin && isBusiness) {
            items.add(new ListItem(6, new ProjectDetailItem(customFieldsIcon, resources.getString(R.string.custom_fields), ProjectDetailItem.Type.CUSTOM_FIELDS)));
        }

        items.add(new ListItem(1));
        items.add(new ListItem(3));

        // Members are sorted by display name before rows are added.
        List<Person> members = CollectionExtensionsKt.sortByString(project.getMembers(), Person::getDisplayName);

        items.add(new ListItem(0));
        items.add(new ListItem(4, resources.getString(R.string.members)));

        // With zero or one member, a single type 9 row replaces the per-member rows, so a lone
        // member gets no type 8 row.
        if (members.size() <= 1) {
            items.add(new ListItem(9));
        } else {
            for (int i = 0; i < members.size(); i++) {
                items.add(new ListItem(8, new ProjectDetailItem(context, project, members.get(i), hasRoleSetting)));
            }
        }

        if (isAdmin) {
            // Premium means business or pro; the Boolean becomes the payload of the add-member
            // row.
            boolean isPremium = isBusiness || isPaid;
            items.add(new ListItem(10, isPremium));

            items.add(new ListItem(1));
            items.add(new ListItem(3));
            items.add(new ListItem(0));

            // Archive and delete rows appear only for admins, each with its own red text color.
            items.add(new ListItem(7, new ProjectDetailItem(resources.getString(R.string.archive_project), resources.getColor(R.color.meisterDarkRed), ProjectDetailItem.Type.ARCHIVE_PROJECT)));
            items.add(new ListItem(7, new ProjectDetailItem(resources.getString(R.string.delete_project), resources.getColor(R.color.meisterRed), ProjectDetailItem.Type.DELETE_PROJECT)));

            items.add(new ListItem(1));
            items.add(new ListItem(3));
        } else {
            items.add(new ListItem(1));
        }

        items.add(new ListItem(3));

        return items;
    }

    /**
     * A cancelled AsyncTask does not run onPostExecute, so only the newest build can publish its
     * list. synchronized serializes concurrent setProject calls.
     */
    public synchronized void setProject(Project newProject) {
        this.project = newProject;

        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new ItemsLoadTask();

        loadTask.execute();
    }

    /**
     * Unmapped types return 0, which the adapter turns into the spacing layout.
     */
    public int getLayoutId(int viewType) {
        return layoutIdMap.get(viewType);
    }

    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }

        return items.get(position).value;
    }

    public int getItemType(int index) {
        return items.get(index).type;
    }

    private class ItemsLoadTask extends AsyncTask<Void, Void, List<ListItem>> {

        @Override
        protected List<ListItem> doInBackground(Void... params) {
            return buildItems();
        }

        @Override
        protected void onPostExecute(List<ListItem> result) {
            // A null result still notifies the listener, so the adapter rebinds the unchanged
            // list.
            if (result != null) {
                items = result;
            }

            if (listener != null) {
                listener.onItemsChanged();
            }
        }
    }

    public interface ItemsChangedListener {
        void onItemsChanged();
    }
}
