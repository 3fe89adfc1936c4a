/*
 * Holds a task's name for the editable title row, reports after each edit whether the name is
 * usable, and saves it when focus leaves the field or onStop runs. The TextWatcher writes every
 * edit into task.name and passes it to validateTitle, which tells TaskValidityListener false for
 * null or blank text. lastSavedName is the baseline for saveIfChanged, which restores it instead
 * of saving a blank name and asks saveCondition before saving with or without a change entry.
 * setTask keeps an unsaved name when the Task object is replaced.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Task;

import app.ui.text.TextWatcherAdapter;
import timber.log.Timber;

/**
 * View model for the title section of a task.
 */
public class TaskDetailAdapterTitleViewModel extends TaskDetailAdapterViewModel {

    private Task task;
    private kotlin.jvm.functions.Function0<Boolean> saveCondition;
    private String lastSavedName;
    private boolean skipChangeEntry;
    private TaskValidityListener validityListener;
    private boolean hasFocus = false;

    TaskDetailAdapterTitleViewModel(Bundle savedInstanceState, Task task,
        boolean skipChangeEntry, TaskValidityListener validityListener,
        kotlin.jvm.functions.Function0<Boolean> saveCondition) {
        super(savedInstanceState);
        this.task = task;
        this.validityListener = validityListener;
        this.lastSavedName = this.task.name;
        this.saveCondition = saveCondition;
        this.skipChangeEntry = skipChangeEntry;
    }

    private boolean hasNameChanged() {
        return lastSavedName == null ? (task.name != null) : !lastSavedName.equals(task.name);
    }

    private void saveIfChanged() {
        if (hasNameChanged()) {
            // If the saved name is "Plan" and the field holds "  ", the trimmed text is empty, so
            // the name goes back to "Plan"; the save below still runs if saveCondition allows it.
            if (task.name.trim().isEmpty()) {
                task.name = lastSavedName;
            } else {
                lastSavedName = task.name;
            }
            if (saveCondition.invoke()) {
                if (!skipChangeEntry) {
                    task.save();
                } else {
                    task.saveWithoutChangeEntry(true);
                }
            } else {
                Timber.d("The task was already saved and finished, don't save it again. titleVM");
            }
        }
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return (view, hasFocus) -> {
            // The field holds the previous focus state and the lambda parameter holds the new one,
            // so a save happens only when focus is lost.
            if (TaskDetailAdapterTitleViewModel.this.hasFocus) {
                if (!hasFocus) {
                    saveIfChanged();
                }
            }
            TaskDetailAdapterTitleViewModel.this.hasFocus = view.hasFocus();
            TaskDetailAdapterTitleViewModel.this.notifyPropertyChanged(229);
        };
    }

    public String getSavedName() {
        // An empty saved name is reported as null, the same as no saved name.
        return lastSavedName == null || lastSavedName.isEmpty() ? null : lastSavedName;
    }

    public String getName() {
        return task.name == null ? "" : task.name;
    }

    public TextWatcher getNameWatcher() {
        return new TextWatcherAdapter() {

            @Override
            public void onTextUpdated(String newName) {
                TaskDetailAdapterTitleViewModel.this.setName(newName);
                TaskDetailAdapterTitleViewModel.this.validateTitle(newName);
            }
        };
    }

    public void setTask(Task task) {
        if (hasNameChanged()) {
            // An unsaved name is copied onto the new Task and the baseline is kept, so it still
            // counts as changed and is saved later.
            String notes = this.task.name;
            this.task = task;
            this.task.name = notes;
        } else {
            this.task = task;
            lastSavedName = this.task.name;
        }
        notifyPropertyChanged(31);
    }

    /**
     * Save task in database, if name differs from last saved version.
     */
    @Override
    public void onStop() {
        saveIfChanged();
        super.onStop();
    }

    public void setName(String name) {
        task.name = name;
    }

    private void validateTitle(String name) {
        if (name == null) {
            this.validityListener.isTaskValid(false);
        } else {
            // Whitespace-only text is invalid: "  " trims to "" and reports false, while " a "
            // reports true.
            name = name.trim();
            this.validityListener.isTaskValid(!name.isEmpty());
        }
    }

    /**
     * @param editText To set focus listener to.
     * @param listener the focus listener to set
     */
    public static void setFocusListener(EditText editText, View.OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }

    public interface TaskValidityListener {

        void isTaskValid(boolean isValid);
    }
}
