/*
 * Backs the add-project form: it holds the typed name and notes, a short list of suggested people,
 * and two member adapters, one for chosen members and one for search results. Members come from
 * tapped suggestions, tapped search hits or typed email addresses, and each passes through
 * chooseRole before it is stored with its role. Typing in the search field runs an async LIKE
 * query that leaves out the current user and people already chosen. createProject turns the
 * collected state into a project, dashboard entry, project rights and three default sections,
 * queued on one PendingChangesManager. The input callbacks read inputField, which is only set in
 * onStart.
 */
package com.quadaro.meistertask.features.project.addproject.viewmodel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.addproject.viewmodel.binding.ListBindingAdapters;
import com.quadaro.meistertask.features.project.detail.ui.ProjectDetailActivity;
import com.quadaro.meistertask.util.AppShortcuts;
import com.quadaro.meistertask.util.toolbar.CollectionExtensionsKt;
import com.quadaro.meistertask.view.people.MemberListAdapter;
import com.quadaro.meistertask.view.picker.RoleChooser;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.DashboardOrder;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Person_Table;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectRight_Table;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import app.core.util.LongArrayKt;
import app.util.LoginManager;
import app.util.PendingChangesManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

/**
 * ViewModel for {@link AddProjectActivity}
 */
public class AddProjectViewModel extends RecyclerViewViewModel {
    /**
     * Kept trimmed by the name watcher; if it is still empty when createProject runs, nothing is
     * created.
     */
    private String projectName = "";
    private String projectNotes = "";
    /**
     * Up to five suggestions from loadPeople; a person leaves this list when picked through
     * getPersonClickListener.
     */
    public final ObservableList<Person> people = new ObservableArrayList<>();

    /**
     * personAdapter lists chosen members, as Person or email String, with a remove action;
     * searchAdapter lists hits that can be tapped to add.
     */
    private MemberListAdapter personAdapter;
    private MemberListAdapter searchAdapter;

    /**
     * One pair per chosen Person, with a null role when no role dialog was shown; used to exclude
     * chosen people from search and to build ProjectRights.
     */
    private List<Pair<Role, Person>> personRoles = new ArrayList<>();
    private List<Pair<Role, String>> emailRoles = new ArrayList<>();

    /**
     * The search in flight, or null; each new search cancels it so late results can't overwrite
     * newer ones.
     */
    private AsyncQuery<Person> personQuery;

    /**
     * Looked up in onStart; the listeners below that touch it must not fire before then.
     */
    private EditText inputField;
    private AppCompatActivity activity;

    public AddProjectViewModel(Bundle savedInstanceState, AppCompatActivity activity) {
        super(savedInstanceState);
        this.activity = activity;

        personAdapter = new MemberListAdapter(true, new MemberListAdapter.MemberActionListener() {
            @Override
            public void onItemClicked(Object item) {

            }

            @Override
            public void onItemRemoved(Object item) {
                // Drops the pair whose Person is this exact object (== compare), then reruns the
                // current search so the removed person can show up in the results again.
                if (item instanceof Person) {
                    personAdapter.removePerson((Person) item);

                    int roleIndex = CollectionExtensionsKt.findIndex(
                            personRoles,
                            role -> item == role.getSecond()
                    );
                    personRoles.remove(roleIndex);

                    searchPeople(inputField.getText().toString());
                } else if (item instanceof String) {
                    personAdapter.removeText((String) item);

                    // Matched with ==, so this relies on the very same String object being held in
                    // emailRoles.
                    int roleIndex = CollectionExtensionsKt.findIndex(
                            emailRoles,
                            role -> item == role.getSecond()
                    );
                    emailRoles.remove(roleIndex);
                }
            }
        });

        searchAdapter = new MemberListAdapter(false, new MemberListAdapter.MemberActionListener() {
            @Override
            public void onItemClicked(Object item) {
                if (item instanceof Person) {
                    final Person person = (Person) item;
                    // The person is only added once a role arrives, which for business accounts
                    // happens after the dialog closes.
                    chooseRole(role -> {
                        personAdapter.addPerson(person);
                        personRoles.add(new Pair<>(role, person));
                        return null;
                    });
                    // Clearing the field fires the search watcher, whose searchPeople("") sees
                    // "%%" of length 2 and empties the results.
                    inputField.setText("");
                }
            }

            @Override
            public void onItemRemoved(Object item) {

            }
        });

        loadPeople();
    }

    /**
     * Runs synchronously from the constructor: selects every Person column plus a row count over a
     * left join to ProjectRight, leaves out the current user, groups per person and keeps the five
     * with the highest count.
     */
    private void loadPeople() {
        NameAlias p = NameAlias.builder("P").build();
        NameAlias pr = NameAlias.builder("PR").build();

        ArrayList<IProperty> selectProjects = new ArrayList<>();
        for (IProperty column : Person_Table.ALL_COLUMN_PROPERTIES) {
            selectProjects.add(column.withTable(p));
        }
        selectProjects.add(Method.count(Person_Table.remoteId.withTable(p)).as("count"));

        From<Person> from = SQLite.select(selectProjects.toArray(new IProperty[selectProjects.size()])).from(Person.class);
        from.as("P");
        Join personProjects = from.leftOuterJoin(ProjectRight.class);
        personProjects.as("PR");

        Where query = personProjects.on(Person_Table.remoteId.withTable(p).eq(ProjectRight_Table.personID_remoteId.withTable(pr)))
                .where(Person_Table.remoteId.withTable(p).isNot(Person.getCurrentUser().remoteId));

        query.groupBy(Person_Table.remoteId.withTable(p));
        // The false flag orders descending, so the people with the most joined rows come first.
        query.orderBy(NameAlias.builder("count").build(), false);
        query.limit(5);

        List<Person> newPeople = query.queryList();
        people.addAll(newPeople);
    }

    @Override
    protected AppCompatActivity getHostActivity() {
        return activity;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    /**
     * Setting empty text already clears results through the search watcher; the explicit clear
     * also covers a field that was empty to begin with.
     */
    public View.OnClickListener getClearClickListener() {
        return v -> {
            if (inputField.getText().length() > 0) {
                inputField.setText("");
            }

            searchAdapter.clear();
        };
    }

    /**
     * Handles only Next and Done and returns true for both, so the default editor action is not
     * run. A valid address is added once a role is chosen; an invalid one turns the text red until
     * the next edit sets it back to green.
     */
    public TextView.OnEditorActionListener getEmailEditorActionListener() {
        return (TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                final String email = v.getText().toString();
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    chooseRole(role -> {
                        personAdapter.addText(email);
                        emailRoles.add(new Pair<>(role, email));
                        inputField.setText("");
                        return null;
                    });
                } else {
                    inputField.setTextColor(ContextCompat.getColor(activity, R.color.red));
                }
                return true;
            }
            return false;
        };
    }

    public TextWatcher getProjectNameWatcher() {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // createProject trims again and also replaces newlines.
                projectName = s.toString().trim();
            }
        };
    }

    public TextWatcher getNotesWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                projectNotes = s.toString().trim();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * After a role is chosen, the tapped suggestion moves from people to the member list, and the
     * delayed transition animates the layout change.
     */
    public ListBindingAdapters.ItemClickListener<Person> getPersonClickListener() {
        return p -> {
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            chooseRole(role -> {
                TransitionManager.beginDelayedTransition(rootView);

                people.remove(p);
                personRoles.add(new Pair<>(role, p));
                personAdapter.add(p);
                return null;
            });
        };
    }

    public TextWatcher getSearchWatcher() {
        return new TextWatcher() {

            // Captured before each edit so afterTextChanged can fade the search button in only on
            // an empty-to-nonempty change, such as typing the first letter, and fade it out when
            // the text becomes empty.
            private Boolean wasEmpty = false;

            @Override
            public void afterTextChanged(Editable s) {
                ImageButton button = activity.findViewById(R.id.button_search);
                if (s.length() == 0) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
                    button.startAnimation(animation);
                }
                else if (wasEmpty){
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                    button.startAnimation(animation);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Undoes the red error color set by the email action as soon as the user edits
                // again.
                inputField.setTextColor(ContextCompat.getColor(activity, R.color.green));
                wasEmpty = s.length() == 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchPeople(s.toString());
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();

        inputField = activity.findViewById(R.id.searchPersonField);
    }

    /**
     * Business accounts get a role dialog, and the callback runs only when a role is picked;
     * otherwise the callback runs at once with null, and createProject then leaves the role on the
     * ProjectRight unset.
     */
    private void chooseRole(Function1<Role, Unit> onRoleChosen) {
        if (LoginManager.isBusiness()) {
            RoleChooser.createRoleDialog(Meistertask.getAppContext(), (Role role) -> {
                onRoleChosen.invoke(role);
                return null;
            }).show(getHostActivity().getSupportFragmentManager(), "roleDialogChooser");
        } else {
            onRoleChosen.invoke(null);
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter(RecyclerView recyclerView) {
        // The personList view gets the member adapter; any other RecyclerView gets the search
        // adapter.
        if (recyclerView.getId() == R.id.personList) {
            return personAdapter;
        } else {
            return searchAdapter;
        }
    }

    /**
     * Collapses the view to zero height for an empty list and lets it wrap its content otherwise.
     */
    public static void updateListHeight(View view, List<Person> persons) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (persons.size() == 0) {
            params.height = 0;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.setLayoutParams(params);
    }

    public void createProject(View view) {
        // Blocks a second tap while saving; only the empty-name return below turns the view back
        // on, and on success the activity finishes.
        view.setEnabled(false);

        // clear whitespaces and ensure we got valid input
        projectName = projectName.trim();
        // Keeps the name on one line, e.g. "Home\nWork" becomes "Home Work".
        projectName = projectName.replace("\n", " ");
        projectNotes = projectNotes.trim();

        if (projectName.length() == 0) {
            view.setEnabled(true);
            return;
        }

        // Save entity to DB and queue it
        PendingChangesManager changes = new PendingChangesManager();
        final Project project = BaseMeisterModel.createEntity(Project.class);
        project.name = projectName;
        project.notes = projectNotes;
        project.setStatus(Project.ProjectStatus.Active);

        changes.queueSave(project);

        final DashboardOrder dashboardOrder = BaseMeisterModel.createEntity(DashboardOrder.class);
        dashboardOrder.setProject(project);
        // Places the new project after the existing project entries in the dashboard order.
        dashboardOrder.sequence = DashboardOrder.getNextSequence(DashboardOrder.DashboardOrderType.Project);

        changes.queueSave(dashboardOrder);

        // Create project rights

        //Collect role for the current user
        ArrayList<Pair<Role, Person>> allRoles = new ArrayList<>();
        // The current user always gets the administrator role and is listed ahead of the chosen
        // members.
        allRoles.add(new Pair<>(Role.getRoleFromName("administrator"), Person.getCurrentUser()));

        // Add persons for which we have already and entity
        allRoles.addAll(personRoles);

        // Create person & role for email string
        for (Pair<Role, String> personRole : emailRoles) {
            Role role = personRole.getFirst();
            String email = personRole.getSecond();

            // Each invited address becomes a new Person whose name is the address, queued before
            // the right that refers to it.
            Person person = BaseMeisterModel.createEntity(Person.class);
            person.email = email;
            person.name = email;

            allRoles.add(new Pair<>(role, person));
            changes.queueSave(person);
        }

        // Create role objects
        for (Pair<Role, Person> personRole : allRoles) {
            Role role = personRole.getFirst();
            Person person = personRole.getSecond();

            ProjectRight right = BaseMeisterModel.createEntity(ProjectRight.class);
            right.setProject(project);
            right.setPerson(person);
            // A null role, from a non-business account, leaves the right's role unset.
            if (role != null) {
                right.setRole(role);
            }
            right.sendEmail = true;
            // A negative remoteId is taken to mean the person is not yet on the server, so the
            // right is flagged as a new person.
            if (person.remoteId < 0) {
                right.isNewPerson = true;
            }

            changes.queueSave(right);
        }

        // Three default sections are created with sequence 0, 1 and 2, giving their order in the
        // project.
        Section section = BaseMeisterModel.createEntity(Section.class);
        section.name = activity.getString(R.string.section_to_do_name);
        section.setStatus(Section.SectionStatus.Active);
        section.sequence = 0.0;
        section.indicator = 24;
        // The mask keeps the RGB bits of the ARGB color int and %06X prints them as six upper-case
        // hex digits, e.g. 0xFF3366CC becomes "3366CC".
        section.color_ = String.format("%06X", (0xFFFFFF & ContextCompat.getColor(activity, R.color.section_1)));
        section.setProject(project);
        changes.queueSave(section);

        section = BaseMeisterModel.createEntity(Section.class);
        section.name = activity.getString(R.string.section_doing_name);
        section.setStatus(Section.SectionStatus.Active);
        section.sequence = 1.0;
        section.indicator = 27;
        section.color_ = String.format("%06X", (0xFFFFFF & ContextCompat.getColor(activity, R.color.section_2)));
        section.setProject(project);
        changes.queueSave(section);

        section = BaseMeisterModel.createEntity(Section.class);
        section.name = activity.getString(R.string.section_done_name);
        section.setStatus(Section.SectionStatus.Active);
        section.sequence = 2.0;
        section.indicator = 20;
        section.color_ = String.format("%06X", (0xFFFFFF & ContextCompat.getColor(activity, R.color.section_3)));
        section.setProject(project);
        changes.queueSave(section);

        // On success, refreshes the app shortcuts, opens the new project and closes this screen.
        changes.saveAndDelete(new PendingChangesManager.TransactionCallback() {
            @Override
            public void onSaveSuccess() {
                AppShortcuts.updateShortcuts(activity);
                ProjectDetailActivity.start(activity, project);
                activity.finish();
            }

            @Override
            public void onSaveError(Throwable error) {

            }

            @Override
            public void onDeleteSuccess() {

            }

            @Override
            public void onDeleteError(Throwable error) {

            }
        });
    }

    @Override
    protected boolean hasHomeButton() {
        return true;
    }

    private void searchPeople(String searchString) {
        // The % on both sides makes LIKE match anywhere in the text; an empty term becomes "%%"
        // with length 2, so length <= 2 means nothing was typed.
        searchString = "%" + searchString + "%";

        // Cancelled before the empty check too, so clearing the field also stops a pending search
        // from refilling the list.
        if (personQuery != null) personQuery.cancel();
        if (searchString.length() <= 2) {
            searchAdapter.clear();
            // reset query to avoid old results being set
            personQuery = null;
            return;
        }

        // remoteIds of people already chosen, excluded so they are not offered twice.
        long[] alreadyLoaded = new long[personRoles.size()];
        for (int idx = 0; idx < personRoles.size(); ++idx) {
            alreadyLoaded[idx] = personRoles.get(idx).getSecond().remoteId;
        }

        Where query = SQLite.select()
                .from(Person.class)
                .where(Person_Table.remoteId.isNot(Person.getCurrentUserId()));

        // Groups email LIKE OR name LIKE into one clause so it is ANDed as a whole with the
        // current-user and exclusion filters.
        OperatorGroup conditions = OperatorGroup.clause();
        conditions.and(Person_Table.email.like(searchString));
        conditions.or(Person_Table.name.like(searchString));

        query.and(conditions);

        if (alreadyLoaded.length > 0) {
            query.and(Person_Table.remoteId.notIn(LongArrayKt.toLongList(alreadyLoaded)));
        }

        // This will execute async on background thread
        personQuery = query.async();
        // Replaces the whole result list, then clears personQuery so a later search has nothing
        // stale to cancel.
        personQuery.queryListResultCallback(
                (QueryTransaction.QueryResultListCallback<Person>) (transaction, loadedPeopl) -> {
                    searchAdapter.clear();
                    searchAdapter.addPersons(loadedPeopl);
                    // reset query to avoid old results being set
                    personQuery = null;
                }
        );
        // Activate query
        personQuery.execute();
    }


}
