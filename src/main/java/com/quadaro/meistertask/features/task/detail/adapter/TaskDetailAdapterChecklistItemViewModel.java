/*
 * Backs one checklist item row: it keeps an editable copy of the item's name, toggles completion
 * on tap, saves renamed text and deletes the item. setItem must run before the item-based methods,
 * because item has no other setter. The silent flag chooses saveWithoutChangeEntry over save for
 * renames and toggles, while deletion always uses delete().
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Checklist;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.Task;
import timber.log.Timber;

public class TaskDetailAdapterChecklistItemViewModel extends TaskDetailAdapterViewModel {
    private ChecklistItem item;
    private boolean deleting;
    private boolean focused;
    private boolean selected;
    private String name;
    private AttachmentDetails listener;
    private boolean silent;
    private boolean active = true;

    TaskDetailAdapterChecklistItemViewModel(Bundle bundle, boolean silent, AttachmentDetails listener) {
        super(bundle);
        this.focused = false;
        this.deleting = false;

        this.listener = listener;
        this.silent = silent;
    }

    /**
     * Returns an empty string instead of null while no name is set.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        // Reads the view's own focus state, then raises a change so observers of isFocused update.
        return (view, hasFocus) -> {
            focused = view.hasFocus();
            notifyPropertyChanged(144);
        };
    }

    public boolean isCompleted() {
        return item.status == 5;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isSelected() {
        return selected;
    };

    public void setItem(ChecklistItem item) {
        this.item = item;

        // The item's name is copied only while name is null, so a later setItem keeps the pending
        // edit unless setName(null) cleared it.
        if (this.name == null) this.name = this.item.name;
    }

    /**
     * Blank text leaves the item untouched and only raises a change. Unchanged text, or a row that
     * is being deleted, also skips the save.
     */
    public void saveName(String name) {
        if ((name == null) || name.trim().isEmpty()) {
            notifyPropertyChanged(170);
            return;
        }

        if (!name.equals(item.name) && !deleting) {
            item.name = name;
            if (silent) {
                item.saveWithoutChangeEntry(false);
            } else {
                item.save();
            }
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The pending name is written into the item first, so the save that follows the toggle also
     * stores any edit.
     */
    public void onClick(View view) {
        Timber.d("onclick %s", item.toString());

        if (!TextUtils.isEmpty(name)) {
            item.name = name;
        }

        ChecklistItem.ChecklistStatus status;
        // Toggles the status: Completed goes back to Actionable, and any other status becomes
        // Completed.
        if (item.status == ChecklistItem.ChecklistStatus.Completed.getValue()) {
            status = ChecklistItem.ChecklistStatus.Actionable;
        } else {
            status = ChecklistItem.ChecklistStatus.Completed;
        }
        item.setStatus(status);

        notifyPropertyChanged(192);
        if (silent) {
            item.saveWithoutChangeEntry(false);
        } else {
            item.save();
        }

        // Task counters and the save notification run only when the item has a checklist with a
        // task. Unlike the add row, updateChecklistNumbers runs here even when silent.
        Checklist checklist = item.getChecklist();
        if (checklist != null) {
            Task task = checklist.getTask();
            if (task != null) {
                task.updateChecklistNumbers();
                task.sendSaveNotification("update", null);
            }
        }
    }

    public void onDeleteClick(View view) {
        // Set before delete, so any later saveName call does not write the deleted item back.
        deleting = true;
        item.delete();
        listener.onItemDeleted();
    }
}
