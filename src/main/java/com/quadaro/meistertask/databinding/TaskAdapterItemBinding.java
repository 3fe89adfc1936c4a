/*
 * Binds one task list item layout to a TaskAdapterViewModel. The constructor resolves fifteen
 * views. setViewModel and property-change callbacks then set bits in mDirtyFlags, and
 * executeBindings later reads and clears those bits to decide which model getters to call and
 * which views to write. Bit 0x1 stands for the status text observable, 0x2 for a new or wholly
 * changed model, twenty bits from 0x4 to 0x200000 for single model property ids, and 0x400000 for
 * a full refresh. Every read and write of mDirtyFlags happens inside a synchronized block on this
 * object.
 */
package com.quadaro.meistertask.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskAdapterViewModel;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Person;

import org.apmem.tools.layouts.FlowLayout;

public class TaskAdapterItemBinding extends TaskAdapterBinding {

    /**
     * With no included layouts and no id-only views, every mapped index below comes from a view
     * bound in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout taskContainer;
    private final TextView titleLabel;
    private final FlowLayout tagsLayout;
    private final LinearLayout mboundView2;
    private final ImageView mboundView3;
    private final TextView statusText;
    private final LinearLayout mboundView5;
    private final ImageView mboundView6;
    private final TextView mboundView7;
    /**
     * Created lazily in executeBindings and then reused on every later rebind, with only its model
     * swapped.
     */
    private TaskAdapterItemClickListener mModelOnClickAndroidViewViewOnClickListener;
    // one bit per bound property that still has to be rebound
    private long mDirtyFlags = -1L;

    public TaskAdapterItemBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Requesting 15 slots gives indexes 0 to 14, which are exactly the indexes cast in the
        // constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TaskAdapterItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 2 is the number of observable slots: slot 0 for the status text ObservableField and
        // slot 1 for the view model, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (AttachmentView) bindings[13]
                , (AvatarView) bindings[10]
                , (CardView) bindings[0]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[8]
                , (AppCompatTextView) bindings[9]
        );
        // The mapping step has already resolved these views by their tags, so the tags are cleared
        // once each view is held in a field.
        this.attachmentView.setTag(null);
        this.avatarView.setTag(null);
        this.cardView.setTag(null);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.taskContainer = (LinearLayout) bindings[11];
        this.taskContainer.setTag(null);
        this.titleLabel = (TextView) bindings[12];
        this.titleLabel.setTag(null);
        this.tagsLayout = (FlowLayout) bindings[14];
        this.tagsLayout.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.titleView.setTag(null);
        // Ties the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Makes the first executeBindings pass fill every view, not just the ones a later change
        // marks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x400000 is part of every mask tested in
            // executeBindings, so it alone rebinds everything. For example, 0x400000 & 0x480002 is
            // nonzero.
            mDirtyFlags = 0x400000L;
        }
        // Only schedules executeBindings; the views are written later, not during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed. The field starts at -1, so a binding
            // counts as pending even before the constructor sets 0x400000.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 7 is the same id setViewModel reports through notifyPropertyChanged. Any other id
        // returns false, so the caller can tell the variable was not taken.
        if (7 == variableId) {
            setViewModel((TaskAdapterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TaskAdapterViewModel ViewModel) {
        // Registers the model in slot 1, so its property notifications arrive in onFieldChange as
        // case 1 and go on to onChangeModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is part of every model-dependent mask in executeBindings, so a new model
            // causes every view to be rewritten on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the binding base class that the change needs a rebind; an unknown
        // slot returns false and nothing is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeTitleObservable((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeModel((TaskAdapterViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Handles slot 0, which executeBindings fills with the model's getStatusText observable. Only
     * field id 0 counts; it sets bit 0x1, which only mask 0x400003 tests, so only statusText is
     * re-read.
     */
    private boolean onChangeTitleObservable(ObservableField<String> TitleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each property id to its own bit, and field id 0 reuses bit 0x2 like setViewModel.
     * Example: id 121 sets 0x10. Only mask 0x400012 contains it, so the next pass calls
     * getStatusBackgroundRes and setBackgroundResource on mboundView2 alone. An unlisted id
     * returns false and schedules no rebind.
     */
    private boolean onChangeModel(TaskAdapterViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 223) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 121) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 176) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 145) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 150) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 88) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 168) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 211) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 114) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 207) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 151) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 213) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 184) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 107) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaskAdapterViewModel model = mViewModel;
        int modelStatusIconRes;
        int modelStatusBackgroundRes;
        int statusVisibility;
        int modelProjectPadding;
        TaskAdapterItemClickListener modelOnClickAndroidViewViewOnClickListener;
        String modelStatusStringObservableGet;
        String modelProjectName;
        String modelProjectIconUrl;
        int modelStatusTextColor;
        int containerVisibility;
        int modelNotesPadding;
        Spannable modelTitle;
        int assigneeVisibility;
        Attachment modelAttachment;
        Person modelAssignee;
        int tagsVisibility;
        int modelContentPadding;
        int projectVisibility;
        boolean modelNotesVisible;
        int notesVisibility;
        CharSequence modelNotes;
        int iconVisibility;
        int attachmentVisibility;

        // 0x7fffff covers all 23 bits from 0x1 to 0x400000; when none is set, the else branch
        // leaves every value at its default and no view is written.
        if ((dirtyFlags & 0x7fffffL) != 0L) {
            // Each compute block tests the same mask as the matching apply step below, so a value
            // is fetched only when its view will be written. The 0 set in the else branches is
            // therefore never applied. Here 0x40000a is full refresh, property 57 (0x8) and new
            // model (0x2).
            if ((dirtyFlags & 0x40000aL) != 0L) {
                boolean modelStatusVisible = false;
                if (model != null) {
                    modelStatusVisible = model.isStatusShown();
                }
                dirtyFlags |= modelStatusVisible ? 67108864L : 33554432L;
                statusVisibility = modelStatusVisible ? View.VISIBLE : View.GONE;
            } else {
                statusVisibility = 0;
            }
            // With a null model, each getter-based value falls back to 0 or null, and each
            // visibility flag falls back to GONE.
            modelProjectPadding = (dirtyFlags & 0x400202L) != 0L && model != null ? model.getProjectPadding() : 0;
            modelProjectIconUrl = (dirtyFlags & 0x400102L) != 0L && model != null ? model.getProjectIconUrl() : null;
            modelStatusTextColor = (dirtyFlags & 0x400042L) != 0L && model != null ? model.getStatusColor() : 0;
            if ((dirtyFlags & 0x408002L) != 0L) {
                boolean modelContainerVisible = false;
                if (model != null) {
                    modelContainerVisible = model.hasDetails();
                }
                dirtyFlags |= modelContainerVisible ? 274877906944L : 137438953472L;
                containerVisibility = modelContainerVisible ? View.VISIBLE : View.GONE;
            } else {
                containerVisibility = 0;
            }
            modelNotesPadding = (dirtyFlags & 0x410002L) != 0L && model != null ? model.getNotesPadding() : 0;
            modelTitle = (dirtyFlags & 0x401002L) != 0L && model != null ? model.getTitleText() : null;
            if ((dirtyFlags & 0x402002L) != 0L) {
                boolean modelAssigneeVisible = false;
                if (model != null) {
                    modelAssigneeVisible = model.hasAssignee();
                }
                dirtyFlags |= modelAssigneeVisible ? 68719476736L : 34359738368L;
                assigneeVisibility = modelAssigneeVisible ? View.VISIBLE : View.GONE;
            } else {
                assigneeVisibility = 0;
            }
            modelAttachment = (dirtyFlags & 0x500002L) != 0L && model != null ? model.getThumbnailAttachment() : null;
            modelAssignee = (dirtyFlags & 0x404002L) != 0L && model != null ? model.getAssignee() : null;
            if ((dirtyFlags & 0x600002L) != 0L) {
                boolean modelTagsVisible = false;
                if (model != null) {
                    modelTagsVisible = model.hasAttributesOrLabels();
                }
                dirtyFlags |= modelTagsVisible ? 4294967296L : 2147483648L;
                tagsVisibility = modelTagsVisible ? View.VISIBLE : View.GONE;
            } else {
                tagsVisibility = 0;
            }
            modelContentPadding = (dirtyFlags & 0x400006L) != 0L && model != null ? model.getContentPadding() : 0;
            modelStatusIconRes = (dirtyFlags & 0x400022L) != 0L && model != null ? model.getStatusIconRes() : 0;
            // Mask 0x400003 makes the status text be re-read either when the observable's value
            // changes (0x1) or when the model is replaced (0x2).
            if ((dirtyFlags & 0x400003L) != 0L) {
                ObservableField<String> modelStatusStringObservable = null;
                if (model != null) {
                    modelStatusStringObservable = model.getStatusText();
                }
                // Registering on every such pass moves the slot 0 subscription to whichever
                // ObservableField the current model returns. Later set calls on that field arrive
                // at onChangeTitleObservable.
                updateRegistration(0, modelStatusStringObservable);
                if (modelStatusStringObservable != null) {
                    modelStatusStringObservableGet = modelStatusStringObservable.get();
                } else {
                    modelStatusStringObservableGet = null;
                }
            } else {
                modelStatusStringObservableGet = null;
            }
            modelStatusBackgroundRes = (dirtyFlags & 0x400012L) != 0L && model != null ? model.getStatusBackgroundRes() : 0;
            // A listener is built only for a non-null model. Otherwise the card receives null, so
            // it never holds a listener whose onClick would have no model to call.
            if ((dirtyFlags & 0x400002L) != 0L && model != null) {
                TaskAdapterItemClickListener androidViewViewOnClickListenerInModelOnClickAndroidViewViewOnClickListener = mModelOnClickAndroidViewViewOnClickListener;
                if (androidViewViewOnClickListenerInModelOnClickAndroidViewViewOnClickListener == null) {
                    androidViewViewOnClickListenerInModelOnClickAndroidViewViewOnClickListener = new TaskAdapterItemClickListener();
                    mModelOnClickAndroidViewViewOnClickListener = androidViewViewOnClickListenerInModelOnClickAndroidViewViewOnClickListener;
                }
                modelOnClickAndroidViewViewOnClickListener = androidViewViewOnClickListenerInModelOnClickAndroidViewViewOnClickListener.setModel(model);
            } else {
                modelOnClickAndroidViewViewOnClickListener = null;
            }
            // modelNotesVisible is declared outside this block because the apply step also passes
            // it to setLayoutSize for the attachment view.
            if ((dirtyFlags & 0x440002L) != 0L) {
                if (model != null) {
                    modelNotesVisible = model.hasNotes();
                } else {
                    modelNotesVisible = false;
                }
                dirtyFlags |= modelNotesVisible ? 16777216L : 8388608L;
                notesVisibility = modelNotesVisible ? View.VISIBLE : View.GONE;
            } else {
                modelNotesVisible = false;
                notesVisibility = 0;
            }
            modelNotes = (dirtyFlags & 0x420002L) != 0L && model != null ? model.getNotesText() : null;
            if ((dirtyFlags & 0x400802L) != 0L) {
                boolean modelIconVisible = false;
                if (model != null) {
                    modelIconVisible = model.isFocused();
                }
                dirtyFlags |= modelIconVisible ? 1073741824L : 536870912L;
                iconVisibility = modelIconVisible ? View.VISIBLE : View.GONE;
            } else {
                iconVisibility = 0;
            }
            if ((dirtyFlags & 0x480002L) != 0L) {
                boolean modelAttachmentVisible = false;
                if (model != null) {
                    modelAttachmentVisible = model.hasThumbnail();
                }
                dirtyFlags |= modelAttachmentVisible ? 17179869184L : 8589934592L;
                attachmentVisibility = modelAttachmentVisible ? View.VISIBLE : View.GONE;
            } else {
                attachmentVisibility = 0;
            }
            if ((dirtyFlags & 0x400082L) != 0L) {
                boolean modelProjectVisible = false;
                if (model != null) {
                    modelProjectVisible = model.isProjectVisible();
                }
                dirtyFlags |= modelProjectVisible ? 268435456L : 134217728L;
                projectVisibility = modelProjectVisible ? View.VISIBLE : View.GONE;
            } else {
                projectVisibility = 0;
            }
            modelProjectName = (dirtyFlags & 0x400402L) != 0L && model != null ? model.getProjectName() : null;
        } else {
            modelAttachment = null;
            modelOnClickAndroidViewViewOnClickListener = null;
            modelAssignee = null;
            modelNotes = null;
            modelStatusStringObservableGet = null;
            modelProjectIconUrl = null;
            modelProjectName = null;
            modelTitle = null;
            attachmentVisibility = 0;
            modelNotesVisible = false;
            notesVisibility = 0;
            modelContentPadding = 0;
            assigneeVisibility = 0;
            modelStatusIconRes = 0;
            modelStatusBackgroundRes = 0;
            iconVisibility = 0;
            containerVisibility = 0;
            modelNotesPadding = 0;
            tagsVisibility = 0;
            statusVisibility = 0;
            modelStatusTextColor = 0;
            projectVisibility = 0;
            modelProjectPadding = 0;
        }
        // Apply phase: each view property is written only when its mask matches, so a single
        // property change touches only its own view.
        if ((dirtyFlags & 0x480002L) != 0L) {
            this.attachmentView.setVisibility(attachmentVisibility);
        }
        if ((dirtyFlags & 0x500002L) != 0L) {
            TaskAdapterViewModel.setAttachment(this.attachmentView, modelAttachment);
        }
        if ((dirtyFlags & 0x440002L) != 0L) {
            // Sizes the attachment view by whether notes are shown; it uses the same mask as the
            // notes visibility, so the two stay consistent.
            TaskAdapterViewModel.setLayoutSize(this.attachmentView, modelNotesVisible);
            this.titleLabel.setVisibility(notesVisibility);
        }
        if ((dirtyFlags & 0x402002L) != 0L) {
            this.avatarView.setVisibility(assigneeVisibility);
        }
        if ((dirtyFlags & 0x404002L) != 0L) {
            com.quadaro.meistertask.view.tasktile.TaskTileView.bindAssignee(this.avatarView, modelAssignee);
        }
        // Only a new model or a full refresh re-attaches the click listener and lets the static
        // helpers rebuild notes visibility and the tag views from the whole model.
        if ((dirtyFlags & 0x400002L) != 0L) {
            this.cardView.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
            TaskAdapterViewModel.setNotesVisibility(this.titleLabel, model);
            TaskAdapterViewModel.setTagViews(this.tagsLayout, model);
        }
        if ((dirtyFlags & 0x400006L) != 0L) {
            // Mask 0x400006 includes property 223's bit 0x4, so that change alone updates the
            // container's top padding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.container, modelContentPadding);
        }
        if ((dirtyFlags & 0x400802L) != 0L) {
            this.iconView.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x408002L) != 0L) {
            this.taskContainer.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x410002L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.titleLabel, modelNotesPadding);
        }
        if ((dirtyFlags & 0x420002L) != 0L) {
            TextViewBindingAdapter.setText(this.titleLabel, modelNotes);
        }
        if ((dirtyFlags & 0x600002L) != 0L) {
            this.tagsLayout.setVisibility(tagsVisibility);
        }
        if ((dirtyFlags & 0x40000aL) != 0L) {
            this.mboundView2.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x400012L) != 0L) {
            TaskAdapterViewModel.setBackgroundResource(this.mboundView2, modelStatusBackgroundRes);
        }
        if ((dirtyFlags & 0x400022L) != 0L) {
            TaskAdapterViewModel.setImageDrawableRes(this.mboundView3, modelStatusIconRes);
        }
        if ((dirtyFlags & 0x400003L) != 0L) {
            // Writes the value read from the observable during this pass; with a null model or no
            // observable, it writes null.
            TextViewBindingAdapter.setText(this.statusText, modelStatusStringObservableGet);
        }
        if ((dirtyFlags & 0x400042L) != 0L) {
            this.statusText.setTextColor(modelStatusTextColor);
        }
        if ((dirtyFlags & 0x400082L) != 0L) {
            this.mboundView5.setVisibility(projectVisibility);
        }
        if ((dirtyFlags & 0x400102L) != 0L) {
            TaskAdapterViewModel.setImageUrl(this.mboundView6, modelProjectIconUrl);
        }
        if ((dirtyFlags & 0x400202L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView7, modelProjectPadding);
        }
        if ((dirtyFlags & 0x400402L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView7, modelProjectName);
        }
        if ((dirtyFlags & 0x401002L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, modelTitle);
        }
    }

    /**
     * Forwards clicks to the view model it currently holds; one instance per binding is reused
     * across rebinds.
     */
    public static class TaskAdapterItemClickListener implements View.OnClickListener {
        private TaskAdapterViewModel value;

        public TaskAdapterItemClickListener setModel(TaskAdapterViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return ((value == null) ? (null) : (this));
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this runs from executeBindings' wiring, because the
            // listener is attached only after setModel returned this.
            this.value.onClick(arg0);
        }
    }
}
