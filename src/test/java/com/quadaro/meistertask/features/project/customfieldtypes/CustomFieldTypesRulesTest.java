/*
 * Checks the rules of the custom field type add and edit view models against the local database,
 * with the LoggedInApp rule providing a logged-in app and its project. One test shows that a blank
 * name keeps saving disabled and stores no row. The other saves a type, lets the sync give it a
 * server id, then opens the editor by the old local id with queries made asynchronous. The @After
 * method puts the database back on inline queries for the tests that follow.
 */
package com.quadaro.meistertask.features.project.customfieldtypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddCustomFieldTypesViewModel;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.EditCustomFieldTypesViewModel;
import com.quadaro.shared.model.CustomFieldType;
import app.persistence.AppDatabase;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.DefaultTransactionManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ImmediateTransactionManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFieldTypesRulesTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void aFieldTypeWithoutANameIsNotSaved() {
    AddCustomFieldTypesViewModel model = new AddCustomFieldTypesViewModel(null, app.projectId, null);
    // A one-element array, because the lambda can only capture an effectively final local; it
    // starts true, so the next assert passes only if setView called the view back at once with
    // nameEmpty true.
    boolean[] saveEnabled = {true};
    model.setView(nameEmpty -> saveEnabled[0] = !nameEmpty);
    assertFalse(saveEnabled[0]);
    // A name of only spaces must count as no name: save returns false for it.
    model.getName().set("   ");
    assertFalse(model.save());
    // Lets any pending work finish first, so the empty table shows nothing was written rather than
    // not written yet.
    LoggedInApp.idle();
    assertNull(SQLite.select().from(CustomFieldType.class).querySingle());
  }

  @Test
  public void theEditFormLoadsATypeByItsLocalIdAfterTheSyncGaveItTheServerId() throws InterruptedException {
    AddCustomFieldTypesViewModel add = new AddCustomFieldTypesViewModel(null, app.projectId, null);
    add.getName().set("Budget");
    add.save();
    // Before the sync the row's remoteId still holds the local id, which is kept here to open the
    // editor with later.
    long localId = SQLite.select().from(CustomFieldType.class).querySingle().remoteId;
    app.syncsDone();
    // The sync has replaced it once the stored remoteId turns positive.
    LoggedInApp.waitFor(() -> SQLite.select().from(CustomFieldType.class).querySingle().remoteId > 0);
    // A row of the list that the sync's reload has not yet reached still hands on the local id. The app's queries run
    // on the library's thread, their results come later on the main thread.
    FlowManager.getDatabase(AppDatabase.class).setTransactionManager(new DefaultTransactionManager());
    EditCustomFieldTypesViewModel edit = new EditCustomFieldTypesViewModel(null, localId, null);
    // Starts the editor's load, which now runs on the library's thread.
    edit.onStart();
    boolean[] queriesDone = {false};
    // This query is queued after the editor's own, so its callback setting the flag is the sign
    // that the earlier results have been handed to the main thread as well.
    SQLite.select().from(CustomFieldType.class).async().queryListResultCallback((t, all) -> queriesDone[0] = true).execute();
    LoggedInApp.waitFor(() -> queriesDone[0]);
    assertEquals("Budget", edit.getName().get());
  }

  @After
  public void queriesInlineAgain() {
    // Runs after every test, even a failed one, so later tests again get query results inline.
    FlowManager.getDatabase(AppDatabase.class).setTransactionManager(new ImmediateTransactionManager());
  }
}
