/*
 * Holds a task's notes for the notes row and saves them when focus leaves the field or onStop
 * runs. The TextWatcher copies edits into task.notes only while the field is focused.
 * lastSavedNotes keeps the value last saved, so saveIfChanged acts only on a real difference.
 * Saving asks saveCondition first, then calls task.save() or task.saveWithoutChangeEntry(true)
 * depending on skipChangeEntry.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quadaro.meistertask.util.MarkdownRenderer;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Task;

import app.ui.text.TextWatcherAdapter;
import timber.log.Timber;

/**
 * View model for the Notes section of a task.
 */
public class TaskDetailAdapterNotesViewModel extends TaskDetailAdapterViewModel {

    private Task task;
    private String lastSavedNotes;
    private kotlin.jvm.functions.Function0<Boolean> saveCondition;
    private boolean skipChangeEntry;
    boolean isFocused = false;

    TaskDetailAdapterNotesViewModel(Bundle savedInstanceState, Task task,
        boolean skipChangeEntry, kotlin.jvm.functions.Function0<Boolean> saveCondition) {
        super(savedInstanceState);
        this.task = task;
        this.lastSavedNotes = this.task.notes;
        this.saveCondition = saveCondition;
        this.skipChangeEntry = skipChangeEntry;
    }

    private boolean hasNotesChanged() {
        // Null-aware comparison: null against null is unchanged, null against "a" is changed, and
        // "a" against "a" is unchanged.
        return lastSavedNotes == null ? (task.notes != null) : !lastSavedNotes.equals(task.notes);
    }

    private void saveIfChanged() {
        if (hasNotesChanged()) {
            // The baseline moves before saveCondition is asked, so a declined save still counts as
            // saved and is not tried again.
            lastSavedNotes = task.notes;
            if (saveCondition.invoke()) {
                if (!skipChangeEntry) {
                    task.save();
                } else {
                    task.saveWithoutChangeEntry(true);
                }
            } else {
                Timber.d("The task was already saved and finished, don't save it again. notesVM");
            }
        }
    }

    public Boolean isFocused() {
        return isFocused;
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return (view, hasFocus) -> {
            // A save happens only on the step from focused to unfocused, not on every focus event.
            if (isFocused && !view.hasFocus()) {
                saveIfChanged();
            }
            isFocused = view.hasFocus();
            TaskDetailAdapterNotesViewModel.this.notifyPropertyChanged(229);
        };
    }

    public CharSequence getNotesText() {
        return task.notes == null ? "" : task.notes;
    }

    public TextWatcher getNotesWatcher() {
        return new TextWatcherAdapter() {

            @Override
            public void onTextUpdated(String newName) {
                setNotes(newName);
            }
        };
    }

    public void setNotes(String notes) {
        // Changes reported while unfocused are dropped, so only edits made with focus reach
        // task.notes.
        if (isFocused) {
            task.notes = notes;
        }
    }

    public void setTask(Task task) {
        if (hasNotesChanged()) {
            // Unsaved notes are carried onto the new Task and the baseline is kept, so they still
            // count as changed and are saved later.
            String notes = this.task.notes;
            this.task = task;
            this.task.notes = notes;
        } else {
            this.task = task;
            lastSavedNotes = this.task.notes;
        }
        notifyPropertyChanged(229);
    }

    /**
     * Save task in database, if notes differ from last saved version.
     */
    @Override
    public void onStop() {
        saveIfChanged();
        super.onStop();
    }

    /**
     * @param editText To be styled.
     * @param notes content.
     * @param isEditing whether the notes are being edited
     */
    public static void setNotesText(EditText editText, CharSequence notes, Boolean isEditing) {
        // While editing the raw text is shown; otherwise the notes are rendered as Markdown.
        if (isEditing) {
            editText.setText(notes);
        } else {
            MarkdownRenderer.setMarkdown(editText, notes.toString());
        }
    }
}
