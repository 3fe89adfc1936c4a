/*
 * Runs each sync job class of the app against a local server that the tests seed and inspect.
 * Before each test the server is started and its address is put under ApiFactory.SERVER_PROPERTY,
 * the sync timestamp is cleared, and the server gets a user, a project linked to them, one section
 * and one task; their ids are kept in fields. Only after that is the login stored locally: first
 * the token, then the current Person. Most tests first run InitialSyncTask, then change data on
 * one side, run IncrementalSync and check the other side. After each test the server stops and the
 * property is cleared.
 */
package com.quadaro.shared.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Group;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.network.model.SearchFilter;
import com.quadaro.shared.network.model.SearchRequest;
import com.quadaro.shared.service.SyncManager.SyncResult;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ImmediateTransactionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.network.ApiFactory;
import app.persistence.AppDatabase;
import app.sync.TimestampManager;
import app.util.LoginManager;
import app.util.UploadManager;
import app.util.UploadableFile;
import standin.server.StandInServer;

/**
 * The sync jobs of the app (the task classes SyncService.doWork runs) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private final StandInServer server = new StandInServer();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Ids assigned by the server while seeding; the tests use them to find the same rows locally.
     */
    private long personId, sectionId, taskId;

    @Before
    public void loginAgainstServer() throws Exception {
        // Runs transactions on the calling thread, so a sync's writes can be queried as soon as
        // getSyncResult returns.
        FlowManager.getDatabase(AppDatabase.class).setTransactionManager(new ImmediateTransactionManager());
        System.setProperty(ApiFactory.SERVER_PROPERTY, server.start());
        TimestampManager.clearTimestamp(context);
        personId = server.addUser("ann@example.org", "secret1", "Ann Lee");
        // putItem returns the stored item, whose "id" is the server's id; each seed uses the
        // previous one's id to link project, right, section and task.
        long projectId = server.putItem("Project", "{\"name\":\"Home\",\"status\":1}").get("id").getAsLong();
        server.putItem("ProjectRight", "{\"project_id\":" + projectId + ",\"person_id\":" + personId + "}");
        sectionId = server.putItem("Section", "{\"name\":\"Open\",\"status\":1,\"project_id\":" + projectId + "}").get("id").getAsLong();
        taskId = server.putItem("Task", "{\"name\":\"Paint fence\",\"status\":1,\"section_id\":" + sectionId + "}").get("id").getAsLong();
        // As SaveUserService stores a login: the token, then the current user's Person.
        LoginManager.setToken(server.tokenFor("ann@example.org"));
        Person person = new Person();
        person.remoteId = personId;
        person.email = "ann@example.org";
        LoginManager.saveCurrentUser(person);
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so the address of this test's stopped server is not left for the next one.
        System.clearProperty(ApiFactory.SERVER_PROPERTY);
    }

    private void initialSync() {
        // Fails the calling test at once unless the initial sync reports SUCCESS.
        assertEquals(SyncResult.SUCCESS, new InitialSyncTask(context).getSyncResult());
    }

    @Test
    public void initialSyncFillsTheDatabase() {
        initialSync();
        assertEquals("Paint fence", BaseMeisterModel.findModelWithId(Task.class, taskId).name);
        assertNotNull(BaseMeisterModel.findModelWithId(Section.class, sectionId));
    }

    @Test
    public void localTaskReachesServerAndGetsItsId() {
        initialSync();
        // createEntity gives the task its local id; save(), unlike the seeds'
        // saveWithoutChangeEntry, is what the next IncrementalSync is expected to send.
        Task task = BaseMeisterModel.createEntity(Task.class);
        task.name = "Buy paint";
        task.status = Task.TaskStatus.Actionable.getValue();
        task.setSection(BaseMeisterModel.findModelWithId(Section.class, sectionId));
        task.save();

        assertEquals(SyncResult.SUCCESS, new IncrementalSync(context).getSyncResult());
        // The server picks its own id, so the task is found there by name; the local row must then
        // be found under that server id.
        JsonObject onServer = server.items("Task").stream().filter(t -> t.get("name").getAsString().equals("Buy paint")).findFirst().get();
        assertEquals("Buy paint", BaseMeisterModel.findModelWithId(Task.class, onServer.get("id").getAsLong()).name);
    }

    /** The sync answers the create and the change in one response; the row keeps the internal id that finds it. */
    @Test
    public void localTaskChangedBeforeItsSyncKeepsItsInternalId() {
        initialSync();
        Task task = BaseMeisterModel.createEntity(Task.class);
        task.name = "Buy paint";
        task.status = Task.TaskStatus.Actionable.getValue();
        task.setSection(BaseMeisterModel.findModelWithId(Section.class, sectionId));
        task.save();
        task.name = "Buy blue paint";
        // Two saves before any sync, so the create and the rename reach the server in the same
        // IncrementalSync.
        task.save();

        assertEquals(SyncResult.SUCCESS, new IncrementalSync(context).getSyncResult());
        long serverId = server.items("Task").stream().filter(t -> t.get("name").getAsString().equals("Buy blue paint")).findFirst().get().get("id").getAsLong();
        // The row now found under the server's id must carry the internalID the task got at
        // creation.
        assertEquals(task.internalID, BaseMeisterModel.findModelWithId(Task.class, serverId).internalID);
    }

    @Test
    public void serverChangeReachesTheApp() {
        initialSync();
        // Only the name field is changed on the server; the incremental sync must bring it into
        // the local row.
        server.changeItem("Task", taskId, "{\"name\":\"Paint gate\"}");
        assertEquals(SyncResult.SUCCESS, new IncrementalSync(context).getSyncResult());
        assertEquals("Paint gate", BaseMeisterModel.findModelWithId(Task.class, taskId).name);
    }

    @Test
    public void serverChangeToAGroupsMembersReachesTheApp() {
        // The group is put on the server before the initial sync so it arrives with it; the later
        // change adds 77 to its members.
        long groupId = server.putItem("Group", "{\"name\":\"Crew\",\"active_persons\":[" + personId + "]}").get("id").getAsLong();
        initialSync();
        server.changeItem("Group", groupId, "{\"active_persons\":[" + personId + ",77]}");
        assertEquals(SyncResult.SUCCESS, new IncrementalSync(context).getSyncResult());
        // The members must come back as given, in order: the user first, then 77.
        assertArrayEquals(new long[]{personId, 77}, BaseMeisterModel.findModelWithId(Group.class, groupId).getActivePersons());
    }

    @Test
    public void attachmentIsUploaded() throws Exception {
        initialSync();
        File file = new File(context.getCacheDir(), "photo.png");
        // A three-byte file in the cache folder stands for the upload; localFilePath points the
        // attachment at it.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Attachment attachment = BaseMeisterModel.createEntity(Attachment.class);
        attachment.setTask(BaseMeisterModel.findModelWithId(Task.class, taskId));
        attachment.name = "photo.png";
        attachment.localFilePath = file.getPath();
        attachment.saveWithoutChangeEntry(false);

        // upload only starts the work; the test waits until no row is left under the attachment's
        // local id, then expects a row under the server's id.
        assertTrue(UploadManager.Companion.upload(context, attachment, false, false));
        LoggedInApp.waitFor(() -> BaseMeisterModel.findModelWithId(Attachment.class, attachment.remoteId) == null);
        long uploadedId = server.items("Attachment").get(0).get("id").getAsLong();
        assertEquals("photo.png", BaseMeisterModel.findModelWithId(Attachment.class, uploadedId).name);
    }

    @Test
    public void searchSyncImportsTheHits() {
        // No initial sync runs first: SearchSync alone must import the task whose name contains
        // "fence".
        SearchRequest request = new SearchRequest(new SearchFilter(1, 20, null, null, null, null, "fence"));
        assertEquals(SyncResult.SUCCESS, new SearchSync(context, request).getSyncResult());
        assertEquals("Paint fence", BaseMeisterModel.findModelWithId(Task.class, taskId).name);
    }

    @Test
    public void extendedSyncFetchesATaskByToken() {
        // The token is read from the server's copy of the task; the token sync must import that
        // task without an initial sync.
        String token = server.getItem("Task", taskId).get("token").getAsString();
        assertEquals(SyncResult.SUCCESS, new ExtendedSyncTask(context, new ExtendedSyncTask.SyncType.TokenSyncType(token)).getSyncResult());
        assertEquals("Paint fence", BaseMeisterModel.findModelWithId(Task.class, taskId).name);
    }

    @Test
    public void tooOldTimestampLeadsToInitialSync() {
        initialSync();
        // After forgetHistory the incremental sync must answer FAILED_NEEDS_INITIAL_SYNC instead
        // of importing the new task; only the second initial sync brings in "Sand fence".
        server.forgetHistory();
        long newTask = server.putItem("Task", "{\"name\":\"Sand fence\",\"status\":1,\"section_id\":" + sectionId + "}").get("id").getAsLong();
        assertEquals(SyncResult.FAILED_NEEDS_INITIAL_SYNC, new IncrementalSync(context).getSyncResult());
        initialSync();
        assertEquals("Sand fence", BaseMeisterModel.findModelWithId(Task.class, newTask).name);
    }
}
