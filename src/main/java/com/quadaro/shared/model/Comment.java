/*
 * Stores a comment's raw text, linked to a task and an author by their remote ids.
 * getFormattedText builds a markdown version lazily: it replaces each person-id mention tag with
 * the person's bold @ display name from the local Person table. It then caches the result in
 * formattedText and saves the model. For change tracking, both the task and the person are
 * reported as parents when they are set.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Comment extends BaseMeisterModel {

    public static final String MENTION_ALL = "<all/>";
    public static final String MENTION_HERE = "<here/>";

    @Expose
    public String text;

    /**
     * Excluded from Gson in both directions, so it is only ever filled locally by
     * updateFormattedText.
     */
    @Expose(deserialize = false, serialize = false)
    public String formattedText;

    @Expose
    @SerializedName("person_id")
    Long personID;

    @Expose
    @SerializedName("task_id")
    Long taskID;


    private void updateFormattedText() {
        // Load the string (to reformat it)
        String stringWithMarkdown = text;

        // Null or empty text leaves formattedText unchanged and skips the save.
        if (stringWithMarkdown != null && !stringWithMarkdown.isEmpty()) {

            // Find all mentions
            Pattern pattern = Pattern.compile("(<person_id>)([0-9]*)(</person_id>)");

            Matcher matcher = pattern.matcher(stringWithMarkdown);
            // Matching runs over the original text, while replace rewrites every copy of a match.
            // For "<person_id>7</person_id> and <person_id>7</person_id>", both tags become
            // **@Name** on the first pass, and the second match changes nothing.
            while (matcher.find()) {
                String fullMatch = matcher.group(0);
                // Group 2 is the digit run between the tags, used as the Person remoteId.
                Long person_id = Long.parseLong(matcher.group(2));

                // Replace the mention with the actual name
                Person person = SQLite.select(new IProperty[0]).from(Person.class).where(Person_Table.remoteId.is(person_id)).querySingle();
                if (person != null) {
                    stringWithMarkdown = stringWithMarkdown.replace(fullMatch, "**@" + person.getDisplayName() + "**");
                } else {
                    // A tag for a person with no local row becomes "**@Unknown user**".
                    stringWithMarkdown = stringWithMarkdown.replace(fullMatch, "**@" + "Unknown user" + "**");
                }
            }

            formattedText = stringWithMarkdown;
            // Stores the new formattedText on the model through saveWithoutChangeEntry.
            saveWithoutChangeEntry(false);
        }
    }

    public String getFormattedText() {
        // The text is rebuilt on each call while the cached value is null or empty. For example, a
        // comment with empty text is re-checked every time.
        if (formattedText == null || formattedText.isEmpty()) {
            updateFormattedText();
        }
        return formattedText;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.Comment.name();
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // Unlike the checklist models, this returns an empty list rather than null. When both ids
        // are set, the task pair comes first and the person pair second.
        ArrayList<Pair> list = new ArrayList<Pair>();
        if(this.taskID != null) {
            list.add(new Pair(Task.class, this.taskID));
        }
        if(this.personID != null) {
            list.add(new Pair(Person.class, this.personID));
        }
        return list;
    }

    public Person getPerson() {
        return SQLite.select(new IProperty[0]).from(Person.class).where(Person_Table.remoteId.eq(personID)).querySingle();
    }

    public Task getTask() {
        return SQLite.select(new IProperty[0]).from(Task.class).where(Task_Table.remoteId.eq(taskID)).querySingle();
    }

    public void setPerson(Person person) {
        this.personID = person.remoteId;
    }

    /**
     * This overload and the task-id overload store raw ids without checking that a matching row
     * exists.
     */
    public void setPerson(long person_id) {
        this.personID = person_id;
    }

    public void setTask(Task task) {
        this.taskID = task.remoteId;
    }

    public void setTask(long task_id) {
        this.taskID = task_id;
    }

    @Override
    public String toString() {
        return super.toString() + (", person_id=" + (personID != null ? personID : "null")) + (", task_id=" + (taskID != null ? taskID : "null")) + (", text=" + text) + "}";
    }
}
