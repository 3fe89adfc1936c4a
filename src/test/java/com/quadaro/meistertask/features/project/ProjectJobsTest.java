/*
 * Robolectric tests that drive the project screens through their UI against the fake server held
 * by the LoggedInApp rule, then check the device database and the server's items. A test typically
 * seeds server items (roles, rights, settings, tasks), calls app.sync() so the device holds them,
 * opens screens with startApp and startNext, and taps views found by their text. The static
 * helpers walk a view tree depth-first to find the first RecyclerView, shown Button or clickable
 * view. Order matters: seeding must come before app.sync(), and app.syncsDone() must come before
 * reading the server, so that the syncs the screens asked for have ended.
 */
package com.quadaro.meistertask.features.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import androidx.databinding.DataBindingUtil;
import com.google.gson.JsonObject;
import com.quadaro.meistertask.databinding.AddProjectBindingBase;
import com.quadaro.meistertask.features.project.detail.ui.ProjectDetailActivity;
import com.quadaro.meistertask.features.project.info.edit.view.EditProjectActivity;
import com.quadaro.shared.service.IncrementalSync;
import com.quadaro.shared.service.SyncManager.SyncResult;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.quadaro.meistertask.LaunchApp;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Project_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertNull;
import androidx.recyclerview.widget.RecyclerView;
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity;
import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditAdapter;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.Task;
import com.quadaro.meistertask.databinding.AddMemberBinding;
import com.quadaro.meistertask.features.project.addproject.view.AddProjectActivity;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meisterkit.subscriptions.SubscribeActivity;
import com.squareup.picasso.PicassoProvider;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The h2000dp qualifier gives a very tall screen, so lists lay out many rows as children and the
 * text searches can reach rows further down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProjectJobsTest {
  /**
   * Supplies the signed-in app, its fake server and the seeded ids (personId for Ann, projectId
   * for "Home", taskId, sectionId) that every test builds on.
   */
  @Rule public final LoggedInApp app = new LoggedInApp();

  /** The system creates the manifest's providers at the start of the process. */
  @Before
  public void createProviders() {
    Robolectric.setupContentProvider(PicassoProvider.class, "com.quadaro.meistertask.com.squareup.picasso");
  }

  /**
   * Debugging aid: writes a header with the activity's class name, then hands the whole decor view
   * to LaunchApp.print with an empty starting indent.
   */
  static void print(Activity a) {
    System.out.println("=== " + a.getClass().getSimpleName());
    LaunchApp.print(a.getWindow().getDecorView(), "");
  }

  /** Clicks the clickable view holding the shown text. */
  static void click(Activity a, String text) throws InterruptedException {
    // waitForText blocks until some view shows the text; that view is often a plain label inside a
    // clickable row, hence the climb below.
    View v = LoggedInApp.waitForText(a.getWindow().getDecorView(), text);
    // The climb stops at the decor view, whose parent is not a View; if no ancestor is clickable,
    // that root gets the click.
    while (!v.isClickable() && v.getParent() instanceof View) {
      v = (View) v.getParent();
    }
    v.performClick();
    // Runs the main looper so the click's effects (dialogs, started screens) exist before the
    // caller looks for them.
    LoggedInApp.idle();
  }

  /**
   * Pre-order depth-first search that returns the first RecyclerView met, or null when the tree
   * has none.
   */
  static RecyclerView findRecycler(View v) {
    if (v instanceof RecyclerView) return (RecyclerView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
        if (r != null) return r;
      }
    }
    return null;
  }

  /**
   * Clicks the first clickable view in pre-order (a parent before its children) and stops there;
   * false means nothing in the subtree was clickable.
   */
  static boolean clickFirstClickable(View v) {
    if (v.isClickable()) {
      v.performClick();
      LoggedInApp.idle();
      return true;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        if (clickFirstClickable(((ViewGroup) v).getChildAt(i))) return true;
      }
    }
    return false;
  }

  /** The list of the screen once it shows its rows (they load in the background). */
  static RecyclerView loadedList(Activity a) throws InterruptedException {
    // await keeps polling until the supplier gives non-null, so returning null while the list has
    // no child rows makes it try again.
    return LoggedInApp.await(() -> {
      RecyclerView list = findRecycler(a.getWindow().getDecorView());
      return list != null && list.getChildCount() > 0 ? list : null;
    });
  }

  @Test
  public void createProjectFromTheDashboardsCreateDialog() throws Exception {
    // Bob's right must be on the server before app.sync() so the member picker can offer him.
    long bob = addBob();
    app.sync();
    Activity dashboard = app.startApp();
    ViewPager pager = dashboard.findViewById(R.id.viewPagerProjects);
    System.out.println("current page " + pager.getCurrentItem());
    // Page 1 of the dashboard pager is shown before the fab is pressed; the fab's dialog is then
    // read through ShadowDialog.
    pager.setCurrentItem(1);
    LoggedInApp.idle();
    dashboard.findViewById(R.id.fab).performClick();
    LoggedInApp.idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView list = dialog.getListView();
    // The dialog's first item leads to the add-project screen, which startNext takes up.
    list.performItemClick(list.getChildAt(0), 0, 0);
    Activity add = app.startNext(dashboard);
    AddProjectBindingBase binding = DataBindingUtil.findBinding(
        ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0));
    binding.nameInput.setText("Garden");
    // Typing "Co" into the title field narrows the suggestions so that the "Bob Cox" row shows and
    // can be tapped to add him.
    binding.titleInput.setText("Co");
    click(add, "Bob Cox");
    // An e-mail address confirmed with the Done action becomes an invited member; the member list
    // then shows it and the field is emptied.
    binding.titleInput.setText("hal@example.org");
    binding.titleInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
    LoggedInApp.waitForText(binding.memberList, "hal@example.org");
    assertEquals(0, binding.titleInput.length());
    // The first shown Button in the tree is taken as the create button.
    findButton(add.getWindow().getDecorView()).performClick();
    LoggedInApp.waitFor(add::isFinishing);
    Project project = SQLite.select().from(Project.class).where(Project_Table.name.eq("Garden")).querySingle();
    assertNotNull(project);
    // A new project is expected to come with three active sections.
    assertEquals(3, project.getActiveSections().size());
    assertEquals(ProjectDetailActivity.class.getName(),
        Shadows.shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    assertTrue(add.isFinishing());
    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    // Server ids are found by scanning all items; a missing project or person leaves 0, which then
    // fails the set comparison.
    long garden = 0, hal = 0;
    for (JsonObject p : app.server.items("Project")) if ("Garden".equals(p.get("name").getAsString())) garden = p.get("id").getAsLong();
    for (JsonObject p : app.server.items("Person")) if ("hal@example.org".equals(p.get("email").getAsString())) hal = p.get("id").getAsLong();
    java.util.Set<Long> rights = new java.util.HashSet<>();
    for (JsonObject r : app.server.items("ProjectRight")) if (r.get("project_id").getAsLong() == garden) rights.add(r.get("person_id").getAsLong());
    // Exactly Ann, Bob and Hal hold rights on "Garden": the set must match, so a missing or extra
    // person fails.
    assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(app.personId, bob, hal)), rights);
  }

  /**
   * isShown also checks the ancestors' visibility, so buttons in hidden parts of the layout are
   * skipped.
   */
  static Button findButton(View v) {
    if (v instanceof Button && v.isShown()) return (Button) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        Button b = findButton(((ViewGroup) v).getChildAt(i));
        if (b != null) return b;
      }
    }
    return null;
  }

  /** Bob joins the project "Home", with the four roles on the server. */
  long addBob() {
    // The empty role name means Bob's right is sent without a role_id.
    return addBob("");
  }

  /** Bob joins the project "Home", with the given role name (none for ""); Ann is its admin. */
  long addBob(String bobRole) {
    // Roles are created in the order admin, member, commenter, readonly; the role dialog lists
    // them in this order, so position 2 picks "commenter".
    long admin = 0;
    for (String role : new String[] {"admin", "member", "commenter", "readonly"}) {
      long id = app.server.putItem("Role", "{\"name\":\"" + role + "\"}").get("id").getAsLong();
      // admin is only 0 before the first role is created, so it keeps the id of the "admin" role.
      if (admin == 0) admin = id;
      // The role name is replaced by that role's id as text, so it can be put straight into the
      // JSON below.
      if (role.equals(bobRole)) bobRole = String.valueOf(id);
    }
    // Returns Bob's person id, which later asserts compare against server rights and task
    // assignees.
    long bob = app.server.addUser("bob@example.org", "secret2", "Bob Cox");
    // Ann always gets the admin role on "Home", whatever role Bob gets.
    app.server.putItem("ProjectRight", "{\"project_id\":" + app.projectId + ",\"person_id\":" + app.personId
        + ",\"role_id\":" + admin + "}");
    app.server.putItem("ProjectRight", "{\"project_id\":" + app.projectId + ",\"person_id\":" + bob
        + (bobRole.isEmpty() ? "" : ",\"role_id\":" + bobRole) + "}");
    return bob;
  }

  /**
   * A server-side project setting; it only reaches the device with the next app.sync(), so tests
   * call it before syncing.
   */
  void enableRoles() {
    app.server.putItem("ProjectSetting", "{\"project_id\":" + app.projectId
        + ",\"name\":\"enable_roles_and_permissions\",\"value\":\"true\"}");
  }

  /** Dashboard, then the project "Home", then the board's menu item "edit project"; the board stays open behind. */
  Activity openEditProject() throws Exception {
    Activity dashboard = app.startApp();
    // Waiting for "Home" in the list makes sure the projects have loaded before the tap.
    LoggedInApp.waitForText(dashboard.findViewById(R.id.project_list_view), "Home");
    click(dashboard, "Home");
    Activity board = app.startNext(dashboard);
    // The task "Paint fence" showing means the board has loaded, so its menu can act.
    LoggedInApp.waitForText(board.getWindow().getDecorView(), "Paint fence");
    Shadows.shadowOf(board).clickMenuItem(R.id.action_edit_project);
    Activity edit = app.startNext(board);
    // Lets the syncs that opening the screens asked for finish before the test edits anything.
    app.syncsDone();
    return edit;
  }

  static AlertDialog latestDialog() {
    // Idling first lets a dialog that a click has queued actually show before the latest one is
    // fetched.
    LoggedInApp.idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void editProjectNameAndAMembersRole() throws Exception {
    // Roles have to be enabled, or the role dialog behind the tap on "Bob" is not expected.
    long bob = addBob();
    enableRoles();
    app.sync();
    Activity edit = openEditProject();
    EditText name = (EditText) LoggedInApp.waitForText(edit.getWindow().getDecorView(), "Home");
    // Focusing, editing and then clearing the focus copies how a user leaves the field; the name
    // is checked only after the focus has left.
    name.requestFocus();
    name.setText("Home and garden");
    name.clearFocus();
    click(edit, "Bob");
    ListView roles = latestDialog().getListView();
    roles.performItemClick(roles.getChildAt(2), 2, 2);
    // The role change is stored in the background, so the test waits until Bob's right reads
    // "commenter".
    LoggedInApp.waitFor(() -> "commenter".equals(
        BaseMeisterModel.findModelWithId(Project.class, app.projectId).getProjectRight(bob).getRole().name));
    assertEquals("Home and garden", BaseMeisterModel.findModelWithId(Project.class, app.projectId).name);
    ProjectRight right = BaseMeisterModel.findModelWithId(Project.class, app.projectId).getProjectRight(bob);
    assertEquals("commenter", right.getRole().name);
    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    // Only after syncsDone does the server hold the new name.
    assertEquals("Home and garden", app.server.getItem("Project", app.projectId).get("name").getAsString());
  }

  @Test
  public void leaveTheProject() throws Exception {
    // A second project, "Barn", where Ann keeps her right, so the dashboard still lists a project
    // after she leaves "Home".
    long barn = app.server.putItem("Project", "{\"name\":\"Barn\",\"status\":1}").get("id").getAsLong();
    app.server.putItem("ProjectRight", "{\"project_id\":" + barn + ",\"person_id\":" + app.personId + "}");
    // With Bob as admin, Ann is not the last administrator, so she is allowed to leave (the last
    // test shows the refusal otherwise).
    addBob("admin");
    enableRoles();
    app.sync();
    Activity edit = openEditProject();
    View me = LoggedInApp.waitForText(edit.getWindow().getDecorView(), "Ann");
    while (!me.isLongClickable()) me = (View) me.getParent();
    // A long press on Ann's own row asks to confirm leaving; the positive button confirms.
    me.performLongClick();
    latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Leaving removes the project from the device database.
    LoggedInApp.waitFor(() -> BaseMeisterModel.findModelWithId(Project.class, app.projectId) == null);
    assertNull(BaseMeisterModel.findModelWithId(Project.class, app.projectId));
    // The screen starts the dashboard once the deletion it waits for has ended
    LoggedInApp.waitFor(() -> Shadows.shadowOf(edit).peekNextStartedActivity() != null);
    assertEquals(DashboardActivity.class.getName(),
        Shadows.shadowOf(edit).peekNextStartedActivity().getComponent().getClassName());
    // The next syncs: the one that sends her leaving, then a full one (as after a login).
    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    // No right may remain on the server that links Ann to "Home".
    assertTrue(app.server.items("ProjectRight").stream()
        .noneMatch(r -> r.get("person_id").getAsLong() == app.personId && r.get("project_id").getAsLong() == app.projectId));
    app.sync();
    // The dashboard was started by the edit screen; the extra sync makes its list show "Barn" and
    // not "Home".
    Activity dashboard = app.startNext(edit);
    LoggedInApp.waitForText(dashboard.findViewById(R.id.project_list_view), "Barn");
    assertNull(LoggedInApp.findText(dashboard.findViewById(R.id.project_list_view), "Home"));
  }

  @Test
  public void deleteTheProject() throws Exception {
    // Deleting moves the project to the Trashed status rather than removing the row, and the edit
    // screen then finishes.
    Activity edit = openEditProject();
    click(edit, edit.getString(R.string.delete_project));
    latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    LoggedInApp.waitFor(() -> BaseMeisterModel.findModelWithId(Project.class, app.projectId).getStatus() == Project.ProjectStatus.Trashed);
    assertEquals(Project.ProjectStatus.Trashed, BaseMeisterModel.findModelWithId(Project.class, app.projectId).getStatus());
    assertTrue(edit.isFinishing());
  }

  @Test
  public void inviteAMember() throws Exception {
    Activity edit = openEditProject();
    // Each shown row is checked, and any row whose holder is the add-member kind is tapped; the
    // add screen is then started.
    RecyclerView list = loadedList(edit);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (list.getChildViewHolder(list.getChildAt(i)) instanceof ProjectEditAdapter.AddMemberViewHolder) {
        list.getChildAt(i).performClick();
      }
    }
    Activity add = app.startNext(edit);
    AddMemberBinding binding = DataBindingUtil.findBinding(
        ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0));
    // The form's children at index 2 and 3 are taken as the name and e-mail fields.
    ViewGroup form = (ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0);
    ((EditText) form.getChildAt(2)).setText("Cy Dunn");
    ((EditText) form.getChildAt(3)).setText("cy@example.org");
    // Saving closes the add screen; the edit screen then lists the new member.
    Shadows.shadowOf(add).clickMenuItem(R.id.action_section_save);
    LoggedInApp.waitFor(add::isFinishing);
    LoggedInApp.waitForText(edit.getWindow().getDecorView(), "Cy Dunn");
    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    // cy stays 0 if no person has that e-mail, and invited then stays false.
    long cy = 0;
    for (JsonObject p : app.server.items("Person")) if ("cy@example.org".equals(p.get("email").getAsString())) cy = p.get("id").getAsLong();
    boolean invited = false;
    for (JsonObject r : app.server.items("ProjectRight")) {
      invited |= r.get("person_id").getAsLong() == cy && r.get("project_id").getAsLong() == app.projectId;
    }
    assertTrue(invited);
  }

  @Test
  public void reassignTheTasksOfALeavingMember() throws Exception {
    long bob = addBob();
    // Bob is given the seeded task before the sync, so removing him leaves a task to hand over.
    app.server.changeItem("Task", app.taskId, "{\"assigned_to_id\":" + bob + "}");
    app.sync();
    Activity edit = openEditProject();
    // A long press on Bob's row, once confirmed, opens a screen for picking the task's new
    // assignee.
    View row = LoggedInApp.waitForText(edit.getWindow().getDecorView(), "Bob");
    while (!row.isLongClickable()) row = (View) row.getParent();
    row.performLongClick();
    latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    LoggedInApp.waitFor(() -> Shadows.shadowOf(edit).peekNextStartedActivity() != null);
    Activity assignee = app.startNext(edit);
    // The picker's list is only tapped once the pending syncs have ended.
    app.syncsDone();
    click(assignee, "Ann");
    LoggedInApp.waitFor(assignee::isFinishing);
    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    // The task now belongs to Ann on the server.
    assertEquals(app.personId, app.server.getItem("Task", app.taskId).get("assigned_to_id").getAsLong());
    boolean bobStays = false, annStays = false;
    for (JsonObject r : app.server.items("ProjectRight")) {
      bobStays |= r.get("person_id").getAsLong() == bob;
      annStays |= r.get("person_id").getAsLong() == app.personId;
    }
    // Ann keeps her right while Bob no longer has any.
    assertTrue(annStays && !bobStays);
    assertTrue(assignee.isFinishing());
  }

  @Test
  public void activityStream() throws Exception {
    Activity edit = openEditProject();
    click(edit, edit.getString(R.string.activity));
    Activity next = app.startNext(edit);
    // The text view is climbed up to the list's direct child, so the avatar search below covers
    // only that one row.
    View row = LoggedInApp.waitForText(next.getWindow().getDecorView(), "Paint fence");
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    // No member was added in this row, so it shows none.
    assertNull(LoggedInApp.find(row, com.quadaro.meistertask.view.AvatarView.class));
  }

  @Test
  public void archivedTasks() throws Exception {
    // A task with status 16 in the seeded section, which the archived-tasks screen is expected to
    // list.
    app.server.putItem("Task", "{\"name\":\"Old shed\",\"status\":16,\"section_id\":" + app.sectionId + "}");
    Activity edit = openEditProject();
    click(edit, edit.getString(R.string.archived_tasks));
    Activity next = app.startNext(edit);
    LoggedInApp.waitForText(next.getWindow().getDecorView(), "Old shed");
  }

  @Test
  public void icon() throws Exception {
    // Seeding a template and syncing gives the icon screen a row to pick.
    app.server.putItem("ProjectImageTemplate", "{\"name\":\"Leaf\",\"url\":\"http://127.0.0.1:1/leaf.png\"}");
    app.sync();
    Activity edit = openEditProject();
    click(edit, edit.getString(R.string.icon));
    Activity next = app.startNext(edit);
    // Taps the first clickable view inside the first row; the icon screen then finishes.
    clickFirstClickable(loadedList(next).getChildAt(0));
    LoggedInApp.waitFor(next::isFinishing);
    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    // Picking the icon makes exactly one ProjectImage on the server.
    assertEquals(1, app.server.items("ProjectImage").size());
    System.out.println(app.server.items("ProjectImage"));
  }

  @Test
  public void background() throws Exception {
    Activity edit = openEditProject();
    click(edit, edit.getString(R.string.background));
    Activity next = app.startNext(edit);
    // The await returns null until the grid has at least two cells, then the second cell (child 1)
    // is tapped.
    clickFirstClickable(LoggedInApp.await(() -> {
      RecyclerView grid = next.findViewById(R.id.recyclerView);
      return grid.getChildCount() > 1 ? grid.getChildAt(1) : null;
    }));
    // The chosen background is stored locally for the project before the sync sends it.
    LoggedInApp.waitFor(() -> Background.getBackgroundForProjectWithID(app.projectId) != null);
    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    boolean set = false;
    // The server has a project setting named "background" after the sync.
    for (JsonObject ps : app.server.items("ProjectSetting")) set |= "background".equals(ps.get("name").getAsString());
    assertTrue(set);
  }

  // ---- rules ----

  @Test
  public void aProjectNeedsANameAndABlankNameIsNotKept() throws Exception {
    Activity dashboard = app.startApp();
    AddProjectActivity.start(dashboard);
    Activity add = app.startNext(dashboard);
    Button create = findButton(add.getWindow().getDecorView());
    // Creating with an empty name leaves the button enabled and adds no project, so only "Home" is
    // stored.
    create.performClick();
    LoggedInApp.idle();
    assertTrue(create.isEnabled());
    assertEquals(1, SQLite.select().from(Project.class).queryList().size());

    // The edit screen is opened directly for "Home", without going through the board.
    EditProjectActivity.start(dashboard, app.projectId);
    Activity edit = app.startNext(dashboard);
    EditText name = (EditText) LoggedInApp.waitForText(edit.getWindow().getDecorView(), "Home");
    name.requestFocus();
    // A name of only spaces counts as blank, so after the focus leaves, the stored name is still
    // "Home".
    name.setText("  ");
    name.clearFocus();
    assertEquals("Home", BaseMeisterModel.findModelWithId(Project.class, app.projectId).name);
  }

  @Test
  public void aGroupRoleReachesOnlyThePeopleInTheGroup() throws Exception {
    // The group's one member has an id that holds Ann's id inside it, so its member role is not hers.
    long member = app.server.putItem("Role", "{\"name\":\"member\"}").get("id").getAsLong();
    // For example, a personId of 7 gives 71: its digits hold Ann's id, but it is not her id.
    long group = app.server.putItem("Group", "{\"name\":\"Crew\",\"active_persons\":[" + (app.personId * 10 + 1) + "]}")
        .get("id").getAsLong();
    // The member role is given to the group as a whole, not to a person.
    app.server.putItem("ProjectMembership", "{\"project_id\":" + app.projectId
        + ",\"member_type\":\"Group\",\"member_id\":" + group + ",\"role_id\":" + member + "}");
    enableRoles();
    app.sync();
    Activity edit = openEditProject();
    // The delete row appears, so the group's member role did not reach Ann; the last test shows a
    // member role hides that row.
    LoggedInApp.waitForText(edit.getWindow().getDecorView(), edit.getString(R.string.delete_project));
  }

  @Test
  public void aMemberWithoutAdminRoleGetsNoAdminRowsAndTheOnlyAdminCannotLeave() throws Exception {
    // Bob only gets the member role, so Ann stays the only administrator.
    addBob("member");
    enableRoles();
    app.sync();
    Activity edit = openEditProject();
    View me = LoggedInApp.waitForText(edit.getWindow().getDecorView(), "Ann");
    while (!me.isLongClickable()) me = (View) me.getParent();
    me.performLongClick();
    // The long press shows the last-administrator message instead of leaving, and her right stays.
    assertNotNull(LoggedInApp.findText(latestDialog().getWindow().getDecorView(), edit.getString(R.string.Last_administrator)));
    assertNotNull(BaseMeisterModel.findModelWithId(Project.class, app.projectId).getProjectRight(app.personId));
    // The dialog and the screen are closed so that openEditProject can start afresh after the role
    // change.
    latestDialog().dismiss();
    edit.finish();

    // An admin elsewhere makes her a member (a change of her own would go to the server, which keeps its admin).
    long member = app.server.items("Role").stream().filter(r -> "member".equals(r.get("name").getAsString()))
        .findFirst().get().get("id").getAsLong();
    // Every right Ann holds on the server is switched to the member role, then synced down.
    for (JsonObject right : app.server.items("ProjectRight")) {
      if (right.get("person_id").getAsLong() == app.personId) {
        app.server.changeItem("ProjectRight", right.get("id").getAsLong(), "{\"role_id\":" + member + "}");
      }
    }
    app.sync();
    // The rows load after the role is read, so the test waits until the activity row shows and the
    // admin rows are gone.
    Activity asMember = openEditProject();
    View root = asMember.getWindow().getDecorView();
    // the rows follow the role once the screen has read it
    LoggedInApp.waitFor(() -> LoggedInApp.findText(root, asMember.getString(R.string.activity)) != null
        && LoggedInApp.findText(root, asMember.getString(R.string.icon)) == null
        && LoggedInApp.findText(root, asMember.getString(R.string.background)) == null
        && LoggedInApp.findText(root, asMember.getString(R.string.delete_project)) == null);
  }
}
