/*
 * Binds a project's name and notes to two EditText fields from a ProjectEditSentenceViewModel.
 * Setting the model or any observed property change flags a bit in dirtyFlags. executeBindings
 * snapshots and clears the mask and reads only the model values whose bits are set. It then
 * applies text, hint, notes visibility, editability and listeners to the fields. Editability and
 * the minimum notes height follow the model's admin flag.
 */
package com.quadaro.meistertask.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditSentenceViewModel;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTitleViewModel;

public class ProjectEditSentenceBinding2 extends ItemProjectSentenceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 new view model, 2 editability, 4 name hint, 8 name, 16 notes text, 32 notes
     * visibility, 64 full invalidate; bit 64 is part of every mask in executeBindings.
     */
    private long dirtyFlags;
    /**
     * These hold the watchers currently attached to the name and notes fields, so the next attach
     * can remove them before adding replacements.
     */
    private TextWatcher attachedNameWatcher;
    private TextWatcher attachedDescriptionWatcher;
    private final EditText descriptionEdit;
    private final EditText nameEdit;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ProjectEditSentenceViewModel) object, fieldId);
    }

    public ProjectEditSentenceBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ProjectEditSentenceBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        this.dirtyFlags = -1;
        // mapBindings found three views: index 0 root layout, 1 name field, 2 notes field. Each
        // tag is cleared once the view is stored.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        EditText editText = (EditText) bindings[1];
        this.nameEdit = editText;
        editText.setTag(null);
        EditText secondEditText = (EditText) bindings[2];
        this.descriptionEdit = secondEditText;
        secondEditText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.ProjectEditSentenceBaseBinding2
    public void setViewModel(ProjectEditSentenceViewModel projectEditSentenceViewModel) {
        // Registers the new model under local field 0 so its property changes reach
        // onChangeViewModel, then marks bit 1 so the next pass reloads every value.
        updateRegistration(0, projectEditSentenceViewModel);
        this.viewModel = projectEditSentenceViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        TextWatcher descriptionTextWatcher;
        View.OnFocusChangeListener descriptionFocusListener;
        TextWatcher nameTextWatcher;
        View.OnFocusChangeListener nameFocusListener;
        String nameHint;
        String description;
        int descriptionVisibility;
        int minLines;
        boolean hasNameHint;
        boolean editable;
        String modelName;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProjectEditSentenceViewModel projectEditSentenceViewModel = this.viewModel;
        String name = null;
        boolean descriptionVisible = false;
        // 127 is all seven bits. Each value is read only when its mask is dirty and the model is
        // non-null; otherwise it falls back to null, false or 0.
        if ((127 & dirty) != 0) {
            if ((dirty & 65) == 0 || projectEditSentenceViewModel == null) {
                nameFocusListener = null;
                descriptionTextWatcher = null;
                nameTextWatcher = null;
                descriptionFocusListener = null;
            } else {
                nameTextWatcher = projectEditSentenceViewModel.getNameWatcher();
                nameFocusListener = projectEditSentenceViewModel.getNameFocusListener();
                descriptionFocusListener = projectEditSentenceViewModel.getNotesFocusListener();
                descriptionTextWatcher = projectEditSentenceViewModel.getNotesWatcher();
            }
            if ((dirty & 81) == 0 || projectEditSentenceViewModel == null) {
                description = null;
            } else {
                description = projectEditSentenceViewModel.getNotes();
            }
            // Notes are VISIBLE (0) only when hasNotes is true and GONE (8) otherwise. For
            // example, a model without notes that reports property 46 sets bit 32, and the next
            // pass hides the notes field.
            if ((dirty & 97) != 0) {
                if (projectEditSentenceViewModel != null) {
                    descriptionVisible = projectEditSentenceViewModel.hasNotes();
                }
                if ((dirty & 97) != 0) {
                    if (descriptionVisible) {
                        dirty |= 256;
                    } else {
                        dirty |= 128;
                    }
                }
                if (descriptionVisible) {
                    descriptionVisibility = 0;
                } else {
                    descriptionVisibility = 8;
                }
            } else {
                descriptionVisibility = 0;
            }
            // isAdmin decides editability: admins get editable fields and a notes field at least
            // four lines tall, others get read-only fields with no minimum.
            if ((dirty & 67) != 0) {
                if (projectEditSentenceViewModel != null) {
                    editable = projectEditSentenceViewModel.isAdmin();
                } else {
                    editable = false;
                }
                if ((dirty & 67) != 0) {
                    if (editable) {
                        dirty |= 1024;
                    } else {
                        dirty |= 512;
                    }
                }
                if (editable) {
                    minLines = 4;
                } else {
                    minLines = 0;
                }
            } else {
                minLines = 0;
                editable = false;
            }
            // Only whether the cached name is null is decided here; the hint text itself is chosen
            // after this block.
            if ((dirty & 69) != 0) {
                if (projectEditSentenceViewModel != null) {
                    nameHint = projectEditSentenceViewModel.getCachedName();
                } else {
                    nameHint = null;
                }
                if (nameHint != null) {
                    hasNameHint = true;
                } else {
                    hasNameHint = false;
                }
                if ((dirty & 69) != 0) {
                    if (hasNameHint) {
                        dirty |= 4096;
                    } else {
                        dirty |= 2048;
                    }
                }
            } else {
                nameHint = null;
                hasNameHint = false;
            }
            if ((dirty & 73) != 0) {
                if (projectEditSentenceViewModel != null) {
                    modelName = projectEditSentenceViewModel.getName();
                } else {
                    modelName = null;
                }
                name = modelName;
            }
        } else {
            description = null;
            nameFocusListener = null;
            descriptionFocusListener = null;
            name = null;
            nameTextWatcher = null;
            descriptionTextWatcher = null;
            nameHint = null;
            minLines = 0;
            descriptionVisibility = 0;
            editable = false;
            hasNameHint = false;
        }
        // With mask 69 dirty, a non-null cached name becomes the hint and null falls back to the
        // hint_sentence_edit_title string. For example, cachedName "Roadmap" shows that word and
        // cachedName null shows the resource text. Outside mask 69 the value is unused.
        String hintText = (69 & dirty) != 0 ? hasNameHint ? nameHint : this.nameEdit.getResources().getString(R.string.hint_sentence_edit_title) : nameHint;
        // Listeners are attached only on a new view model or a full invalidate, never on single
        // field changes. addTextChangedListener does not replace the watchers already on the
        // field, so the previously attached ones are removed first.
        if ((dirty & 65) != 0) {
            this.attachedNameWatcher = swapWatcher(this.nameEdit, this.attachedNameWatcher, nameTextWatcher);
            TaskDetailAdapterTitleViewModel.setFocusListener(this.nameEdit, nameFocusListener);
            this.attachedDescriptionWatcher = swapWatcher(this.descriptionEdit, this.attachedDescriptionWatcher, descriptionTextWatcher);
            TaskDetailAdapterTitleViewModel.setFocusListener(this.descriptionEdit, descriptionFocusListener);
        }
        // Clickable, cursor and both focus flags change together, so a non-admin can neither focus
        // nor type in either field.
        if ((dirty & 67) != 0) {
            this.nameEdit.setClickable(editable);
            this.nameEdit.setCursorVisible(editable);
            this.nameEdit.setFocusable(editable);
            this.nameEdit.setFocusableInTouchMode(editable);
            this.descriptionEdit.setClickable(editable);
            this.descriptionEdit.setCursorVisible(editable);
            this.descriptionEdit.setFocusable(editable);
            this.descriptionEdit.setFocusableInTouchMode(editable);
            this.descriptionEdit.setMinLines(minLines);
        }
        if ((dirty & 69) != 0) {
            this.nameEdit.setHint(hintText);
        }
        if ((73 & dirty) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged,
            // which keeps the cursor of a field being edited in place.
            TextViewBindingAdapter.setText(this.nameEdit, name);
        }
        if ((dirty & 81) != 0) {
            TextViewBindingAdapter.setText(this.descriptionEdit, description);
        }
        if ((dirty & 97) != 0) {
            this.descriptionEdit.setVisibility(descriptionVisibility);
        }
    }

    /**
     * Removes the old watcher if any and adds the next one if non-null. It returns next so the
     * caller stores exactly what is now attached; a null next simply detaches.
     */
    private static TextWatcher swapWatcher(EditText edit, TextWatcher old, TextWatcher next) {
        if (old != null) {
            edit.removeTextChangedListener(old);
        }
        if (next != null) {
            edit.addTextChangedListener(next);
        }
        return next;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, since bit 64 alone reaches every block of
            // executeBindings.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the view-model variable id, matching the notifyPropertyChanged call in
        // setViewModel.
        if (7 != variableId) {
            return false;
        }
        setViewModel((ProjectEditSentenceViewModel) variable);
        return true;
    }

    private boolean onChangeViewModel(ProjectEditSentenceViewModel projectEditSentenceViewModel, int fieldId) {
        // Maps property ids to dirty bits: 0 (all) to 1, 187 to 2, 77 to 4, 84 to 8, 56 to 16, 46
        // to 32. Unknown ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 187) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 46) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
    }
}
