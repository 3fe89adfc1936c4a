package app.persistence;

import com.quadaro.shared.model.*;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import app.persistence.schema.*;

/**
 * The app's one database, "MeisterTaskDb": every model table, the custom field value query and the
 * schema migrations. Looked up with FlowManager.getDatabase(AppDatabase.class), getDatabase(Placeholder.class)
 * or getDatabase("MeisterTaskDb").
 *
 * A new install runs only the tables' creation queries. An older file runs, in version order, the
 * migrations of every version above its own: columns are added before the table rebuilds that copy
 * them (Task, Comment, Attachment, WorkInterval), and the project resets mark the sync broken.
 */
public class AppDatabase extends DatabaseDefinition {

    public static final String NAME = "MeisterTaskDb";

    public static final int VERSION = 31;

    public AppDatabase() {
        addModelAdapter(new Activity_Table(this));
        addModelAdapter(new Attachment_Table(this));
        addModelAdapter(new BaseMeisterModelTestClass_Table(this));
        addModelAdapter(new ChecklistItem_Table(this));
        addModelAdapter(new Checklist_Table(this));
        addModelAdapter(new Comment_Table(this));
        addModelAdapter(new CustomFieldType_Table(this));
        addModelAdapter(new CustomField_Table(this));
        addModelAdapter(new DashboardBackground_Table(this));
        addModelAdapter(new DashboardOrder_Table(this));
        addModelAdapter(new DropdownItem_Table(this));
        addModelAdapter(new Group_Table(this));
        addModelAdapter(new Label_Table(this));
        addModelAdapter(new LocalChange_Table(this));
        addModelAdapter(new ObjectAction_Table(this));
        addModelAdapter(new Person_Table(this));
        addModelAdapter(new PersonalChecklistItem_Table(this));
        addModelAdapter(new Pin_Table(this));
        addModelAdapter(new Preference_Table(this));
        addModelAdapter(new ProjectBackground_Table(this));
        addModelAdapter(new ProjectGroupOrder_Table(this));
        addModelAdapter(new ProjectGroup_Table(this));
        addModelAdapter(new ProjectImageTemplate_Table(this));
        addModelAdapter(new ProjectImage_Table(this));
        addModelAdapter(new ProjectMembership_Table(this));
        addModelAdapter(new ProjectRight_Table(this));
        addModelAdapter(new ProjectSetting_Table(this));
        addModelAdapter(new Project_Table(this));
        addModelAdapter(new ReSync_Table(this));
        addModelAdapter(new RecurringEvent_Table(this));
        addModelAdapter(new Role_Table(this));
        addModelAdapter(new Section_Table(this));
        addModelAdapter(new TaskLabel_Table(this));
        addModelAdapter(new TaskPersonalTag_Table(this));
        addModelAdapter(new TaskPin_Table(this));
        addModelAdapter(new TaskRelationship_Table(this));
        addModelAdapter(new TaskSubscription_Table(this));
        addModelAdapter(new Task_Table(this));
        addModelAdapter(new TeamPreference_Table(this));
        addModelAdapter(new Team_Table(this));
        addModelAdapter(new TimelineItem_Table(this));
        addModelAdapter(new UserNotification_Table(this));
        addModelAdapter(new Vote_Table(this));
        addModelAdapter(new WorkInterval_Table(this));
        addQueryModelAdapter(new CustomFieldValue_QueryTable(this));

        // columns added to the first tables
        addMigration(1, new ProjectNotesMigration(Project.class));
        addMigration(2, new SectionNotesMigration(Section.class));
        addMigration(3, new TaskTrendMigration(Task.class));
        addMigration(4, new ProjectSequenceMigration(Project.class));
        addMigration(5, new ProjectSyncFlagMigration(Project.class));
        addMigration(6, new PersonDisplayNameMigration(Person.class));
        addMigration(7, new PreferencePersonMigration(Preference.class));
        addMigration(8, new ProjectRightRoleMigration(ProjectRight.class));
        addMigration(9, new ProjectSettingMigration(ProjectSetting.class));
        addMigration(9, new ProjectBackgroundRoleMigration(ProjectBackground.class));
        // votes on activities and comments came together
        addMigration(10, new ActivityVoteMigration(Activity.class));
        addMigration(10, new CommentVoteMigration(Comment.class));
        addMigration(11, new CommentEventMigration(Comment.class));
        addMigration(12, new CommentFormattedTextMigration());
        addMigration(13, new UserNotificationAuthorMigration(UserNotification.class));
        addMigration(14, new MissingColumnMigration());
        addMigration(15, new ProjectUpdatedAtMigration());
        addMigration(16, new ProjectUpdatedAtDefaultMigration());
        addMigration(17, new ProjectTableDefinition(Project.class));
        // teams
        addMigration(18, new ProjectTable(Project.class));
        addMigration(18, new PersonTable(Person.class));
        addMigration(19, new ChecklistTable(Checklist.class));
        addMigration(20, new ActivityTable(Activity.class));
        addMigration(21, new LocalChangeTable(LocalChange.class));
        // foreign keys to Task and Section: rebuilt tables (the Comment copy drops the vote and event columns)
        addMigration(22, new TaskMigration());
        addMigration(22, new CommentMigration());
        addMigration(22, new AttachmentMigration());
        addMigration(22, new WorkIntervalMigration());
        addMigration(23, new CommentFormattedTextMigration2());
        addMigration(24, new PersonPreferencesTable(Person.class));
        addMigration(25, new ProjectImageTable(ProjectImage.class));
        // project resets: every project is downloaded again
        addMigration(26, new ProjectMigration());
        addMigration(27, new ProjectRefreshMigration());
        addMigration(28, new ProjectRevisionMigration());
        addMigration(29, new ProjectStorageMigration());
        addMigration(30, new ProjectSyncMigration());
        addMigration(31, new ProjectUpdatedAtMigration2());
    }

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }

    /** The tables' ON DELETE/ON UPDATE CASCADE clauses rely on it. */
    @Override
    public boolean isForeignKeysSupported() {
        return true;
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return Placeholder.class;
    }
}
