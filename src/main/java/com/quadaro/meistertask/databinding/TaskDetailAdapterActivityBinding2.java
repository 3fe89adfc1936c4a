/*
 * Binds one row of a task detail list to a TaskDetailAdapterActivityViewModel. The row shows a
 * title, subtitle and date, a like count and like icon, an attachment, an avatar or an icon, and
 * an added member's avatar and name, and it handles clicks on the row and on its button. The view
 * model is observed at slot 0. onChangeViewModel maps each of the model's property ids to one bit
 * from 0x2 to 0x8000, setViewModel sets 0x1 and invalidateAll sets 0x10000. executeBindings takes
 * a snapshot of the mask, calls only the getters whose bits are set, and then pushes the results
 * to the views, with each view update gated by the same mask as the value it uses. Two listener
 * objects are cached across passes and pointed at the current model.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.tasktile.TaskTileView;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskAdapterViewModel;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Person;

public class TaskDetailAdapterActivityBinding2 extends com.quadaro.meistertask.databinding.TaskDetailAdapterActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The barrier has an id but no binding, so it is mapped to slot 15.
        sViewsWithIds.put(R.id.barrier2, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final AvatarView assigneeView;
    @NonNull
    private final TextView mNameText;
    // variables
    @Nullable
    private ClickListenerTwo mOneClickListener;
    @Nullable
    private ClickListenerOne mTwoClickListener;

    public TaskDetailAdapterActivityBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 16 slots: index 0 is the root, 1 to 14 are the views that carry bindings
        // (7 and 8 are kept only in this class), and 15 is the barrier.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TaskDetailAdapterActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (com.quadaro.meistertask.view.AvatarView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.quadaro.meistertask.view.AttachmentView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.view.View) bindings[14]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.layout.setTag(null);
        this.avatarView.setTag(null);
        this.nameTextView.setTag(null);
        this.layoutDetail.setTag(null);
        this.iconImageView.setTag(null);
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.dateTextView.setTag(null);
        this.deleteButton.setTag(null);
        this.valueTextView.setTag(null);
        this.attachmentView.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.assigneeView = (com.quadaro.meistertask.view.AvatarView) bindings[7];
        this.assigneeView.setTag(null);
        this.mNameText = (android.widget.TextView) bindings[8];
        this.mNameText.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // Marks every value dirty, so the first pass fills all the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10000 is part of every mask in executeBindings, so setting it alone
                // refreshes every view.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is declared. Any other id returns false and changes nothing.
        if (7 == variableId) {
            setViewModel((TaskDetailAdapterActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TaskDetailAdapterActivityViewModel ViewModel) {
        // Registers the model at observed slot 0, replacing any earlier one, so its property
        // changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot. Changes from any other slot are reported as
                // unhandled.
                return onChangeViewModel((TaskDetailAdapterActivityViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id of the view model to its dirty flag bit
    private boolean onChangeViewModel(TaskDetailAdapterActivityViewModel viewModel, int fieldId) {
        // fieldId 0 marks the whole model dirty. Every other id sets a single bit: for example, 87
        // sets 0x2, which gates only the avatar and icon visibility (mask 0x10003), and 238 sets
        // 0x2000, which gates only the button visibility (mask 0x12001).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 239) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 184) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 235) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 238) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so a property change during this pass sets
        // new bits and asks for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskDetailAdapterActivityViewModel viewModel = mViewModel;
        java.lang.String viewModelValueText = null;
        ClickListenerTwo viewModelOnItemClickViewModelAndroidViewView;
        ClickListenerOne viewModelOnLikeClickViewModelAndroidViewView;
        java.lang.String viewModelSubtitle;
        int viewModelValueVisibility;
        int viewModelNameVisibility;
        java.lang.String viewModelTitle;
        int viewModelTitleVisibility;
        Person viewModelAssignee;
        java.lang.String viewModelAssigneeDisplayName;
        int viewModelIconVisibility;
        int viewModelDividerVisibility;
        int viewModelLayoutDetailVisibility;
        Attachment viewModelAttachment;
        int viewModelDeleteButtonVisibility;
        java.lang.String viewModelDateText;
        int viewModelLayoutVisibility;
        int viewModelAttachmentVisibility;
        boolean viewModelIsLikedByUser;
        Person viewModelPerson;
        int viewModelAvatarVisibility;

        // Mask 0x1ffff covers all 17 bits, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // The click listeners and the person are rebound only on a full refresh or when the
            // whole model changes. No single property bit reaches them.
            if ((dirtyFlags & 0x10001L) != 0 && viewModel != null) {
                // read viewModel.onItemClick
                ClickListenerTwo itemClickListener = mOneClickListener;
                // The listener objects are created on the first pass and then reused. setValue
                // re-points them at the current model, so later passes don't allocate.
                if (itemClickListener == null) {
                    itemClickListener = new ClickListenerTwo();
                    mOneClickListener = itemClickListener;
                }
                viewModelOnItemClickViewModelAndroidViewView = itemClickListener.setValue(viewModel);
                // read viewModel.person
                viewModelPerson = viewModel.getPerson();
                // read viewModel.onLikeClick
                ClickListenerOne likeClickListener = mTwoClickListener;
                if (likeClickListener == null) {
                    likeClickListener = new ClickListenerOne();
                    mTwoClickListener = likeClickListener;
                }
                viewModelOnLikeClickViewModelAndroidViewView = likeClickListener.setValue(viewModel);
            } else {
                viewModelOnItemClickViewModelAndroidViewView = null;
                viewModelPerson = null;
                viewModelOnLikeClickViewModelAndroidViewView = null;
            }

            // The subtitle text comes from getTaskName and is refreshed by bit 0x4 or by a model
            // change.
            if ((dirtyFlags & 0x10005L) != 0 && viewModel != null) {
                viewModelSubtitle = viewModel.getTaskName();
            } else {
                viewModelSubtitle = null;
            }

            long nameFlags = dirtyFlags & 0x10009L;
            if (nameFlags != 0) {
                boolean viewModelIsNameVisible;
                if (viewModel != null) {
                    // isEdited decides whether the name text shows. For example, false gives GONE
                    // for nameTextView.
                    viewModelIsNameVisible = viewModel.isEdited();
                } else {
                    viewModelIsNameVisible = false;
                }
                if (nameFlags != 0) {
                    dirtyFlags |= viewModelIsNameVisible ? 0x100000000L : 0x80000000L;
                }
                viewModelNameVisibility = viewModelIsNameVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelNameVisibility = 0;
            }

            if ((dirtyFlags & 0x10201L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            } else {
                viewModelTitle = null;
            }

            long titleFlags = dirtyFlags & 0x10401L;
            if (titleFlags != 0) {
                boolean viewModelIsTitleVisible;
                if (viewModel != null) {
                    // isTitleVisible gates the title's visibility under bit 0x400, separately from
                    // the title text under bit 0x200.
                    viewModelIsTitleVisible = viewModel.isTitleVisible();
                } else {
                    viewModelIsTitleVisible = false;
                }
                if (titleFlags != 0) {
                    dirtyFlags |= viewModelIsTitleVisible ? 0x100000L : 0x80000L;
                }
                viewModelTitleVisibility = viewModelIsTitleVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelTitleVisibility = 0;
            }

            if ((dirtyFlags & 0x10041L) != 0) {
                if (viewModel != null) {
                    // The member's display name is read only when a member exists. Otherwise the
                    // name text receives null.
                    viewModelAssignee = viewModel.getAddedMember();
                } else {
                    viewModelAssignee = null;
                }
                if (viewModelAssignee != null) {
                    viewModelAssigneeDisplayName = viewModelAssignee.getDisplayName();
                } else {
                    viewModelAssigneeDisplayName = null;
                }
            } else {
                viewModelAssignee = null;
                viewModelAssigneeDisplayName = null;
            }

            long avatarFlags = dirtyFlags & 0x10003L;
            if (avatarFlags != 0) {
                boolean viewModelIsAvatarVisible;
                if (viewModel != null) {
                    // hasNoIcon true shows the avatar and hides the icon, and false does the
                    // reverse. So exactly one of the two is visible after a pass that refreshes
                    // them.
                    viewModelIsAvatarVisible = viewModel.hasNoIcon();
                } else {
                    viewModelIsAvatarVisible = false;
                }
                if (avatarFlags != 0) {
                    if (viewModelIsAvatarVisible) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x800000000L;
                    }
                }
                viewModelAvatarVisibility = viewModelIsAvatarVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelIconVisibility = viewModelIsAvatarVisible ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                viewModelIconVisibility = 0;
                viewModelAvatarVisibility = 0;
            }

            long layoutDetailFlags = dirtyFlags & 0x18001L;
            if (layoutDetailFlags != 0) {
                boolean viewModelIsLayoutDetailVisible;
                if (viewModel != null) {
                    // hasFurtherInfo switches between the detail layout and the divider, which are
                    // never both visible after this step.
                    viewModelIsLayoutDetailVisible = viewModel.hasFurtherInfo();
                } else {
                    viewModelIsLayoutDetailVisible = false;
                }
                if (layoutDetailFlags != 0) {
                    if (viewModelIsLayoutDetailVisible) {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }
                viewModelLayoutDetailVisibility = viewModelIsLayoutDetailVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelDividerVisibility = viewModelIsLayoutDetailVisible ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                viewModelDividerVisibility = 0;
                viewModelLayoutDetailVisibility = 0;
            }

            if ((dirtyFlags & 0x10101L) != 0 && viewModel != null) {
                viewModelAttachment = viewModel.getAttachment();
            } else {
                viewModelAttachment = null;
            }

            long deleteButtonFlags = dirtyFlags & 0x12001L;
            if (deleteButtonFlags != 0) {
                boolean viewModelIsDeleteButtonVisible;
                if (viewModel != null) {
                    // The model's isEnabled result decides whether the button is shown.
                    viewModelIsDeleteButtonVisible = viewModel.isEnabled();
                } else {
                    viewModelIsDeleteButtonVisible = false;
                }
                if (deleteButtonFlags != 0) {
                    dirtyFlags |= viewModelIsDeleteButtonVisible ? 0x4000000L : 0x2000000L;
                }
                viewModelDeleteButtonVisibility = viewModelIsDeleteButtonVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelDeleteButtonVisibility = 0;
            }

            if ((dirtyFlags & 0x10011L) != 0 && viewModel != null) {
                viewModelDateText = viewModel.getTimeString();
            } else {
                viewModelDateText = null;
            }

            if ((dirtyFlags & 0x10801L) != 0 && viewModel != null) {
                // With a null model, the like count text stays at its initial null.
                viewModelValueText = viewModel.getLikeCountText();
            }

            long layoutFlags = dirtyFlags & 0x10021L;
            if (layoutFlags != 0) {
                boolean viewModelIsLayoutVisible;
                if (viewModel != null) {
                    // hasAddedMember shows or hides the layout that holds the member's avatar and
                    // name.
                    viewModelIsLayoutVisible = viewModel.hasAddedMember();
                } else {
                    viewModelIsLayoutVisible = false;
                }
                if (layoutFlags != 0) {
                    dirtyFlags |= viewModelIsLayoutVisible ? 0x40000L : 0x20000L;
                }
                viewModelLayoutVisibility = viewModelIsLayoutVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelLayoutVisibility = 0;
            }

            long attachmentFlags = dirtyFlags & 0x10081L;
            if (attachmentFlags != 0) {
                boolean viewModelIsAttachmentVisible;
                if (viewModel != null) {
                    viewModelIsAttachmentVisible = viewModel.hasAttachment();
                } else {
                    viewModelIsAttachmentVisible = false;
                }
                if (attachmentFlags != 0) {
                    dirtyFlags |= viewModelIsAttachmentVisible ? 0x400000L : 0x200000L;
                }
                viewModelAttachmentVisibility = viewModelIsAttachmentVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelAttachmentVisibility = 0;
            }

            if ((dirtyFlags & 0x14001L) != 0 && viewModel != null) {
                // A null model counts as not liked, so the button gets the not-liked icon.
                viewModelIsLikedByUser = viewModel.isLikedByUser();
            } else {
                viewModelIsLikedByUser = false;
            }

            long valueFlags = dirtyFlags & 0x11001L;
            if (valueFlags != 0) {
                boolean viewModelIsValueVisible;
                if (viewModel != null) {
                    // hasLikes gates the like count view under bit 0x1000, while its text uses bit
                    // 0x800.
                    viewModelIsValueVisible = viewModel.hasLikes();
                } else {
                    viewModelIsValueVisible = false;
                }
                if (valueFlags != 0) {
                    dirtyFlags |= viewModelIsValueVisible ? 0x10000000L : 0x8000000L;
                }
                viewModelValueVisibility = viewModelIsValueVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelValueVisibility = 0;
            }
        } else {
            // Reached only when no bit is set. Every update mask below is a subset of 0x1ffff, so
            // none of these defaults is ever applied to a view.
            viewModelPerson = null;
            viewModelOnLikeClickViewModelAndroidViewView = null;
            viewModelOnItemClickViewModelAndroidViewView = null;
            viewModelTitle = null;
            viewModelSubtitle = null;
            viewModelDateText = null;
            viewModelValueText = null;
            viewModelAttachment = null;
            viewModelAssignee = null;
            viewModelAssigneeDisplayName = null;
            viewModelLayoutVisibility = 0;
            viewModelAvatarVisibility = 0;
            viewModelNameVisibility = 0;
            viewModelLayoutDetailVisibility = 0;
            viewModelIconVisibility = 0;
            viewModelDividerVisibility = 0;
            viewModelTitleVisibility = 0;
            viewModelDeleteButtonVisibility = 0;
            viewModelIsLikedByUser = false;
            viewModelValueVisibility = 0;
            viewModelAttachmentVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x10021L) != 0) {
            this.layout.setVisibility(viewModelLayoutVisibility);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            // The avatar and icon visibilities are set together, so the exclusive switch stays
            // consistent.
            this.avatarView.setVisibility(viewModelAvatarVisibility);
            this.iconImageView.setVisibility(viewModelIconVisibility);
        }
        if ((dirtyFlags & 0x10001L) != 0) {
            // These bindings take the whole model or person, so they run only on a full refresh or
            // a model change. A null model is passed straight to bindFurtherInfo and bindIcon.
            TaskTileView.bindAssignee(this.avatarView, viewModelPerson);
            TaskDetailAdapterActivityViewModel.bindFurtherInfo(this.layoutDetail, viewModel);
            TaskDetailAdapterActivityViewModel.bindIcon(this.iconImageView, viewModel);
            // The button gets the like listener and the root gets the item listener. A null model
            // yields null listeners, which clears both.
            this.deleteButton.setOnClickListener(viewModelOnLikeClickViewModelAndroidViewView);
            this.mRoot.setOnClickListener(viewModelOnItemClickViewModelAndroidViewView);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            this.nameTextView.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.layoutDetail.setVisibility(viewModelLayoutDetailVisibility);
            // The detail layout and the divider are updated together from the same hasFurtherInfo
            // result.
            this.dividerView.setVisibility(viewModelDividerVisibility);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, viewModelTitle);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            this.titleTextView.setVisibility(viewModelTitleVisibility);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleTextView, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            TextViewBindingAdapter.setText(this.dateTextView, viewModelDateText);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            this.deleteButton.setVisibility(viewModelDeleteButtonVisibility);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            // The like icon goes on the same button, but under bit 0x4000, so a like change does
            // not touch the button's visibility.
            TaskDetailAdapterActivityViewModel.setLikeIcon(this.deleteButton, viewModelIsLikedByUser);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            TextViewBindingAdapter.setText(this.valueTextView, viewModelValueText);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            this.valueTextView.setVisibility(viewModelValueVisibility);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            this.attachmentView.setVisibility(viewModelAttachmentVisibility);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            TaskAdapterViewModel.setAttachment(this.attachmentView, viewModelAttachment);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            // The member's avatar and name update together, both under bit 0x40.
            TaskTileView.bindAssignee(this.assigneeView, viewModelAssignee);
            TextViewBindingAdapter.setText(this.mNameText, viewModelAssigneeDisplayName);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerOne implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel value;
        public ClickListenerOne setValue(com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener. In this
            // binding, setValue is only called with a non-null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLikeClick(arg0);
        }
    }
    /**
     * Forwards clicks to onItemClick of the model last passed to setValue. This binding attaches
     * it to the root view.
     */
    public static class ClickListenerTwo implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel value;
        public ClickListenerTwo setValue(com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
