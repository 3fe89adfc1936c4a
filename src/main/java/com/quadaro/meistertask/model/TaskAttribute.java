/*
 * Turns a Task into a short, ordered list of badges, each an icon resource, a text, an optional
 * colour and an importance flag, for showing the task compactly. The due date comes first, then
 * the comment count, the checklist progress and the attachment count. A badge is added only when
 * its value is present and above zero.
 */
package com.quadaro.meistertask.model;

import com.quadaro.meistertask.R;
import com.quadaro.shared.model.Task;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class TaskAttribute {
    public String text;
    public int iconResourceID;
    public Integer textColor;
    public boolean isImportantAttribute;

    public TaskAttribute(int _iconResourceID, String _text, boolean _isImportantAttribute) {
        this(_iconResourceID, _text, null, _isImportantAttribute);
    }

    public TaskAttribute(int _iconResourceID, String _text, Integer _textColor, boolean _isImportantAttribute) {
        this.iconResourceID = _iconResourceID;
        this.text = _text;
        this.textColor = _textColor;
        this.isImportantAttribute = _isImportantAttribute;
    }

    /**
     * Only the due-date badge is marked important. The others pass false.
     */
    public static List<TaskAttribute> generateTaskAttributesForTask(Task task) {
        List<TaskAttribute> attributes = new ArrayList<>();

        // A null or non-positive due date gives no badge, and so does a date that
        // getFormattedDueDate cannot format.
        if (task.dueDate != null && task.dueDate > 0) {
            Pair<String, Integer> dueDate = task.getFormattedDueDate(false);

            if (dueDate != null) {
                // Overdue styling applies only while the task is still actionable. A passed or
                // today's date on a task in any other status gets the plain due-date icon.
                if ((task.isDueDatePassed() || task.isDueDateToday()) &&
                        task.status == Task.TaskStatus.Actionable.getValue()) {
                    // textColor holds a colour resource id, not a resolved colour value.
                    attributes.add(new TaskAttribute(R.drawable.icon_overdue, dueDate.first, R.color.red, true));
                } else {
                    attributes.add(new TaskAttribute(R.drawable.icon_duedate, dueDate.first, true));
                }
            }
        }

        if (task.commentCount > 0) {
            attributes.add(new TaskAttribute(R.drawable.icon_comments, "" + task.commentCount, false));
        }

        if (task.numberOfTotalItems > 0) {
            // The badge shows completed out of total items, for example "2/5" for 2 checked of 5.
            attributes.add(new TaskAttribute(R.drawable.icon_checklist,
                    String.format("%s/%s", task.numberOfCompletedChecklistItems, task.numberOfTotalItems),
                    false));
        }

        if (task.attachmentsCount > 0) {
            attributes.add(new TaskAttribute(R.drawable.icon_attachment, "" + task.attachmentsCount, false));
        }

        return attributes;
    }
}
