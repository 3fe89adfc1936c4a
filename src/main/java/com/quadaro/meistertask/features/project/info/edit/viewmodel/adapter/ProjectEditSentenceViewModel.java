/*
 * Drives the project name and notes editor row. Text watchers write every keystroke straight into
 * the project's fields. Focus-loss listeners compare those fields with caches taken at
 * construction and save the project when they differ. A blank name is rolled back to the last
 * cached name. The admin flag is computed once, and onClick opens the add-member screen for this
 * project.
 */
package com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.quadaro.meistertask.features.project.info.addmember.view.AddMemberActivity;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import app.ui.text.TextWatcherAdapter;

public class ProjectEditSentenceViewModel extends BaseViewModel {

    private boolean isAdmin;
    private Project project;
    private Context context;
    /**
     * The caches hold the last saved values; they decide whether a blur saves and what a blank
     * name reverts to.
     */
    private String nameCache;
    private String notesCache;

    ProjectEditSentenceViewModel(Bundle bundle, Context context, Project project) {
        super(bundle);
        this.project = project;
        this.context = context;

        this.isAdmin = this.project.isCurrentUserRole(Role.Type.ADMIN);
        nameCache = project.name;
        notesCache = project.notes;
    }

    public View.OnFocusChangeListener getNameFocusListener() {
        return (v, hasFocus) -> {
            // Acts only when focus is lost and the name differs. For example, changing "Roadmap"
            // to "  " restores "Roadmap" and saves, while changing it to "Q3" caches "Q3" and
            // saves.
            if (!v.hasFocus() && !nameCache.equals(project.name)) {
                if (project.name.trim().isEmpty()) {
                    project.name = nameCache;
                } else {
                    nameCache = project.name;
                }
                project.save();
            }
        };
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    @Nullable
    public String getCachedName() {
        // Both null and empty names are returned as null.
        if (nameCache == null || nameCache.isEmpty()) {
            return null;
        }
        return nameCache;
    }

    public String getNotes() {
        return project.notes;
    }

    public View.OnFocusChangeListener getNotesFocusListener() {
        return (v, hasFocus) -> {
            // Notes are saved on blur when changed, and the cache is updated first so the next
            // blur compares against them.
            if (!v.hasFocus() && hasNotesChanged()) {
                if (project != null) {
                    notesCache = project.notes;
                    project.save();
                }
            }
        };
    }

    public boolean hasNotes() {
        // Admins always get the notes area; other users get it only when notes have text.
        if (isAdmin) {
            return true;
        }

        if (project.notes == null) {
            return false;
        }

        return !project.notes.isEmpty();
    }

    public TextWatcher getNameWatcher() {
        // Edits reach the project object immediately, but are persisted only by the focus
        // listeners.
        return new TextWatcherAdapter() {
            @Override
            public void onTextChanged(String value) {
                setName(value);
            }
        };
    }

    public TextWatcher getNotesWatcher() {
        return new TextWatcherAdapter() {
            @Override
            public void onTextChanged(String value) {
                setNotes(value);
            }
        };
    }

    public void setName(String name) {
        project.name = name;
    }

    public void setNotes(String notes) {
        project.notes = notes;
    }

    public String getName() {
        return project.name;
    }

    public void onClick(View v) {
        // The add-member screen is opened with the project's remote id.
        AddMemberActivity.start(context, project.remoteId);
    }

    private boolean hasNotesChanged() {
        // A null cache always counts as a change.
        return notesCache == null || !notesCache.equals(project.notes);
    }
}
