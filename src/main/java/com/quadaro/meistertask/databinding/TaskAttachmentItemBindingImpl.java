/*
 * Binds a TaskTileEntity and a click listener to a task card that shows the title, notes, assignee
 * avatar, attachment preview and a flow of attributes and labels. Nothing is observed, so the
 * views change only when setAction or setClickListener is called again or invalidateAll runs. Each
 * of these sets a dirty bit and requests a rebind. executeBindings reads every entity field at
 * once when the action bit or the full bit is set, derives two visibilities and passes the values
 * to TaskTileView helpers.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.TaskAttribute;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.tasktile.TaskTileEntity;
import com.quadaro.meistertask.view.tasktile.TaskTileView;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.TaskLabel;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TaskAttachmentItemBindingImpl extends AttachmentItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container has an id but no binding tag, so it is located by id into slot 7.
        sViewsWithIds.put(R.id.container, 7);
    }

    private final LinearLayout attachmentsContainer;
    private final TextView titleText;
    private final FlowLayout labelsLayout;
    private long mDirtyFlags = -1L;

    public TaskAttachmentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the card, 1 to 6 are tagged views and 7 is the container found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TaskAttachmentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields: the entity is held as a plain variable, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (AttachmentView) bindings[5]
                , (AvatarView) bindings[2]
                , (CardView) bindings[0]
                , (LinearLayout) bindings[7]
                , (AppCompatTextView) bindings[1]
        );
        this.attachmentView.setTag(null);
        this.avatarView.setTag(null);
        this.cardView.setTag(null);
        this.attachmentsContainer = (LinearLayout) bindings[3];
        this.attachmentsContainer.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.labelsLayout = (FlowLayout) bindings[6];
        this.labelsLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full rebind. 0x1 marks a new action and 0x2 a new click listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable 143 sets the action and 178 the click listener. Any other id returns false.
        if (143 == variableId) {
            setAction((TaskTileEntity) variable);
        } else if (178 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAction(TaskTileEntity action) {
        this.action = action;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskTileEntity action = this.action;
        View.OnClickListener clickListener = this.clickListener;
        List<TaskLabel> actionGetTags = null;
        String actionTitle = null;
        boolean actionWithNoteOrAttachment = false;
        Person actionGetAssignee = null;
        int actionWithNoteOrAttachmentViewVISIBLEViewGONE = 0;
        Attachment actionGetTaskAttachment = null;
        String actionNotes = null;
        int actionGetAssigneeViewVISIBLEViewGONE = 0;
        List<TaskAttribute> actionGetTaskAttributes = null;

        if ((dirtyFlags & 0x5L) != 0) {


            // A null action leaves every value null or false. That hides the avatar and the
            // note-and-attachment container and passes nulls to the TaskTileView helpers.
            if (action != null) {
                // read action.getNotes()
                actionNotes = action.getNotes();
                // read action.getWithNoteOrAttachment()
                actionWithNoteOrAttachment = action.getWithNoteOrAttachment();
                // read action.getTitle()
                actionTitle = action.getTitle();
                // read action.getTaskAttachment()
                actionGetTaskAttachment = action.getTaskAttachment();
                // read action.getTags()
                actionGetTags = action.getTags();
                // read action.getTaskAttributes()
                actionGetTaskAttributes = action.getTaskAttributes();
                // read action.getAssignee()
                actionGetAssignee = action.getAssignee();
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (actionWithNoteOrAttachment) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Example: withNoteOrAttachment true shows the attachments container, and false hides
            // it.
            actionWithNoteOrAttachmentViewVISIBLEViewGONE = (actionWithNoteOrAttachment) ? (View.VISIBLE) : (View.GONE);

            if ((dirtyFlags & 0x5L) != 0) {
                if (actionGetAssignee != null) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Any non-null assignee shows the avatar, and null hides it.
            actionGetAssigneeViewVISIBLEViewGONE = (actionGetAssignee) == (null) ? (View.GONE) : (View.VISIBLE);
        }

        // Mask 0x6 means a new listener or a full rebind, and the listener is set on the card.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TaskTileView.bindAttachment(this.attachmentView, actionGetTaskAttachment);
            TaskTileView.applyTitleSizing(this.attachmentView, actionNotes);
            this.avatarView.setVisibility(actionGetAssigneeViewVISIBLEViewGONE);
            TaskTileView.bindAssignee(this.avatarView, actionGetAssignee);
            this.attachmentsContainer.setVisibility(actionWithNoteOrAttachmentViewVISIBLEViewGONE);
            // titleText shows the notes, and textView below shows the title.
            TextViewBindingAdapter.setText(this.titleText, actionNotes);
            TaskTileView.addAttributesAndLabels(this.labelsLayout, actionGetTaskAttributes, actionGetTags);
            TextViewBindingAdapter.setText(this.textView, actionTitle);
        }
        // The notes-line setup depends on no variable, so it runs only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            TaskTileView.applyNotesLines(this.titleText, true);
        }
    }
}
