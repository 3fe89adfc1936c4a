/*
 * Checks the upgrade from schema version 19: it saves a project, rebuilds the Activity table in
 * its version-19 form with one row for that project, stamps the file as version 19 and initialises
 * FlowManager again. It then expects the stored version to be AppDatabase.VERSION, the project's
 * updatedAt reset to 0, and the old row to load with forProject false. Once that row is saved with
 * forProject true, its createdAt is the newest activity timestamp of project 1.
 */
package app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quadaro.shared.model.Activity;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Project;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ImmediateTransactionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void upgradeFromVersion19AddsForProjectAndResetsProjects() {
        // With the immediate manager, the save below runs at once on this thread, before the table
        // is rebuilt.
        FlowManager.getDatabase(AppDatabase.class).setTransactionManager(new ImmediateTransactionManager());
        Project project = new Project();
        project.remoteId = 1;
        // Non-zero on purpose: the assertion at 132 then shows that the upgrade reset it.
        project.updatedAt = 42;
        project.saveWithoutChangeEntry(false);

        // The file as version 19 left it: an Activity table without the forProject column.
        DatabaseWrapper db = FlowManager.getWritableDatabase(AppDatabase.NAME);
        // The Activity table is replaced by one without the forProject column.
        db.execSQL("DROP TABLE `Activity`");
        db.execSQL("CREATE TABLE `Activity`(`remoteId` INTEGER PRIMARY KEY, `createdAt` REAL, `updatedAt` REAL,"
                + " `internalID` INTEGER, `itemType` TEXT, `event` TEXT, `personAvatarURLString` TEXT, `personID` INTEGER,"
                + " `personName` TEXT, `taskID` INTEGER, `taskToken` TEXT, `taskName` TEXT, `projectID` INTEGER,"
                + " `projectName` TEXT, `projectToken` TEXT, `voteCount` INTEGER, `votedByUser` INTEGER, `item` TEXT)");
        // Only three columns are given; the rest of the row stays NULL.
        DatabaseStatement insert = db.compileStatement("INSERT INTO `Activity`(`remoteId`, `projectID`, `createdAt`) VALUES (?, ?, ?)");
        insert.bindLong(1, 5);
        insert.bindLong(2, 1);
        insert.bindDouble(3, 100);
        insert.executeInsert();
        insert.close();
        // The next open sees version 19, lower than AppDatabase.VERSION, and so runs the upgrade
        // steps from there.
        db.execSQL("PRAGMA user_version = 19");

        FlowManager.init(RuntimeEnvironment.getApplication(), new AppDatabase());

        assertEquals(AppDatabase.VERSION, FlowManager.getWritableDatabase(AppDatabase.NAME).getVersion());
        // The delta of 0 asks for an exact 0; 42 here means the projects were not reset.
        assertEquals(0, BaseMeisterModel.findModelWithId(Project.class, 1).updatedAt, 0);
        Activity old = BaseMeisterModel.findModelWithId(Activity.class, 5);
        // The row predates the new column, so it reads as false.
        assertFalse(old.forProject);
        old.forProject = true;
        // Set again after the new init, so this save also runs at once.
        FlowManager.getDatabase(AppDatabase.class).setTransactionManager(new ImmediateTransactionManager());
        old.saveWithoutChangeEntry(false);
        // The value 100 is the createdAt bound at 124, now counted because forProject is true.
        assertEquals(100, Project.getNewestProjectActivityTimestamp(1), 0);
    }
}
