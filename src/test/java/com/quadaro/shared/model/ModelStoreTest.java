/*
 * Saves linked Project, Section, Task, Label and TaskLabel rows with saveWithoutChangeEntry(false)
 * and reads them back through the models' own queries. Helper builders return each saved model so
 * the next builder can link to it. A @Before hook makes DBFlow run each transaction on the calling
 * thread, so every write can be queried on the next line. The last test instead creates 400 models
 * at once from a thread pool and collects their ids.
 */
package com.quadaro.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ImmediateTransactionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.persistence.AppDatabase;

/**
 * The models stored and read through the app's database (opened by the Application), its *_Table
 * adapters and the models' own queries.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelStoreTest {

    @Before
    public void runTransactionsInline() {
        // Without this, DBFlow may run a transaction on its own queue, and a query right after a
        // save could miss the row.
        FlowManager.getDatabase(AppDatabase.class).setTransactionManager(new ImmediateTransactionManager());
    }

    /**
     * Each builder derives the name from the id (project(1) is named "Project 1") and sets an
     * active status before saving.
     */
    private static Project project(long id) {
        Project project = new Project();
        project.remoteId = id;
        project.name = "Project " + id;
        project.setStatus(Project.ProjectStatus.Active);
        project.saveWithoutChangeEntry(false);
        return project;
    }

    private static Section section(long id, Project project, double sequence) {
        Section section = new Section();
        section.remoteId = id;
        section.name = "Section " + id;
        section.sequence = sequence;
        section.setStatus(Section.SectionStatus.Active);
        section.setProject(project);
        section.saveWithoutChangeEntry(false);
        return section;
    }

    private static Task task(long id, Section section) {
        Task task = new Task();
        task.remoteId = id;
        task.name = "Task " + id;
        task.setStatus(Task.TaskStatus.Actionable);
        task.setSection(section);
        task.saveWithoutChangeEntry(false);
        return task;
    }

    @Test
    public void projectWithSectionsAndTasksIsSavedQueriedAndDeleted() {
        Project project = project(1);
        // Saved in the order 11, then 10, so the list checked below is not simply the save order.
        Section doing = section(11, project, 15000);
        Section todo = section(10, project, 0);
        task(100, todo);
        task(101, doing);

        List<Section> sections = project.getActiveSections();
        // The expected [10, 11] fits both the sequences (0 before 15000) and the ids.
        assertEquals(Arrays.asList(10L, 11L), Arrays.asList(sections.get(0).remoteId, sections.get(1).remoteId));
        // The static queries take the project's remoteId; tasks 100 and 101 sit in different
        // sections, and both count.
        assertEquals(2, Project.getActiveTaskList(1).size());
        assertEquals("Task 100", todo.getTasks(Arrays.asList(Task.TaskStatus.Actionable)).get(0).name);

        // After task 100 is gone, the project's active count drops from 2 to 1.
        BaseMeisterModel.findModelWithId(Task.class, 100).deleteWithoutChangeEntry();
        assertNull(BaseMeisterModel.findModelWithId(Task.class, 100));
        assertEquals(1, Project.getActiveTaskCount(1));
    }

    @Test
    public void taskLabelsAreReadThroughTheJoinTable() {
        Project project = project(2);
        Task task = task(200, section(20, project, 0));
        for (String name : new String[]{"urgent", "Bug"}) {
            Label label = new Label();
            // The id is the name's length: "urgent" gets 6 and "Bug" gets 3, so the links get 1006
            // and 1003.
            label.remoteId = name.length();
            label.name = name;
            label.setProject(project);
            label.saveWithoutChangeEntry(false);
            TaskLabel link = new TaskLabel();
            link.remoteId = 1000 + label.remoteId;
            link.setTask(task);
            link.setLabel(label);
            link.saveWithoutChangeEntry(false);
        }

        List<Label> labels = task.getLabels();
        // The expected order is the reverse of the save order; it fits both the label ids (3
        // before 6) and the names compared by character.
        assertEquals(Arrays.asList("Bug", "urgent"), Arrays.asList(labels.get(0).name, labels.get(1).name));
        assertEquals(2, Label.getLabelsOfProject(2).size());
    }

    @Test
    public void deletingAProjectCascadesToItsSectionsTasksAndTaskLabels() {
        Project project = project(3);
        Task task = task(300, section(30, project, 0));
        // This link has a task but no label; it must still be removed with the project.
        TaskLabel link = new TaskLabel();
        link.remoteId = 3000;
        link.setTask(task);
        link.saveWithoutChangeEntry(false);

        // Only the project is deleted; the checks below expect its section, its task and the
        // task's link to be gone too.
        project.deleteWithoutChangeEntry();

        assertNull(Section.getSectionById(30));
        assertNull(BaseMeisterModel.findModelWithId(Task.class, 300));
        // The in-memory task outlives its row, and its links must still come back empty.
        assertTrue(task.getTaskLabels().isEmpty());
    }

    @Test
    public void modelsCreatedOnSeveralThreadsAtOnceGetDistinctLocalIds() throws Exception {
        // A new recurring task's template task and event are created on two threads; its action names both by these ids.
        java.util.concurrent.ExecutorService threads = java.util.concurrent.Executors.newFixedThreadPool(4);
        List<java.util.concurrent.Future<Long>> ids = new java.util.ArrayList<>();
        for (int i = 0; i < 400; i++) {
            Class<? extends BaseMeisterModel> type = i % 2 == 0 ? Task.class : RecurringEvent.class;
            ids.add(threads.submit(() -> BaseMeisterModel.createEntity(type).remoteId));
        }
        java.util.Set<Long> distinct = new java.util.HashSet<>();
        // get() waits for each creation; a failure is rethrown as ExecutionException and fails the
        // test.
        for (java.util.concurrent.Future<Long> id : ids) distinct.add(id.get());
        threads.shutdown();
        // The set keeps one entry per distinct id, so 400 means no two creations shared an id.
        assertEquals(400, distinct.size());
    }
}
