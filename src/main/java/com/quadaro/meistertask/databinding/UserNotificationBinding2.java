/*
 * Binds a UserNotificationAdapterViewModel to a notification row: an icon, a title, a message, a
 * relative time and an optional comment line, plus a click handler on the inner layout. Each model
 * property has its own dirty bit (0x2 to 0x40), 0x1 marks a whole-model change and 0x80 marks
 * invalidateAll. onChangeModel sets these bits from property change ids, and executeBindings reads
 * and applies only what the bits select. Clicks go through a reused UserNotificationClickListener
 * that forwards them to the current model.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationAdapterViewModel;

public class UserNotificationBinding2 extends UserNotificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers the card view for lookup by id at slot 7; it has no bound expressions and is only
     * handed to the base class constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card, 7);
    }
    private final ImageView icon;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView timeView;
    private final TextView detailView;
    /**
     * Created on the first bind with a non-null model and reused afterwards.
     */
    private UserNotificationClickListener listener;

    /**
     * Bit layout: 0x1 whole model, 0x2 icon (id 38), 0x4 title (138), 0x8 message text (135), 0x10
     * time (154), 0x20 comment (162), 0x40 comment visibility (51), 0x80 invalidateAll.
     */
    private long dirtyFlags;

    public UserNotificationBinding2(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: 0 is the outer LinearLayout, 1 to 6 are the icon, the inner
        // layout and the four text views, and 7 is the card found through sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UserNotificationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1,

                  ((CardView)bindings[7]),
                  ((LinearLayout)bindings[0]));

        this.dirtyFlags = -1L;

        this.icon = ((ImageView)bindings[1]);
        this.icon.setTag(null);

        this.rootLayout = ((LinearLayout)bindings[2]);
        this.rootLayout.setTag(null);

        this.titleView = ((TextView)bindings[3]);
        this.titleView.setTag(null);

        this.messageView = ((TextView)bindings[4]);
        this.messageView.setTag(null);

        this.timeView = ((TextView)bindings[5]);
        this.timeView.setTag(null);

        this.detailView = ((TextView)bindings[6]);
        this.detailView.setTag(null);

        this.layout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Bit 0x80 alone is enough, because every mask in executeBindings includes it.
            dirtyFlags = 0x80L;
        }

        requestRebind();
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (7 == variableId) {

            setViewModel(((UserNotificationAdapterViewModel)variable));
            variableSet = true;
        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(UserNotificationAdapterViewModel viewModel) {

        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {

            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(7);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelHasComment = false;
        UserNotificationClickListener viewModelClickListenerAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTimeText = null;
        UserNotificationBinding2.UserNotificationClickListener viewModelClickListenerAndroidViewViewOnClickListenerOnClickAndroidViewView = null;
        com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationAdapterViewModel viewModel = this.viewModel;
        int viewModelHasCommentViewGONEViewVISIBLE = 0;
        java.lang.CharSequence viewModelText = null;
        java.lang.CharSequence viewModelComment = null;
        java.lang.String viewModelTitle = null;
        int viewModelIconResource = 0;

        // The click target changes only with the whole model (0x81); with a null model both
        // listener locals stay null and the inner layout's click listener is removed below.
        if ((dirtyFlags & 0x81L) != 0) {

                if (viewModel != null) {
                    // one click listener instance is reused across rebinds
                    viewModelClickListenerAndroidViewViewOnClickListener = this.listener;
                    if (viewModelClickListenerAndroidViewViewOnClickListener == null) {
                        viewModelClickListenerAndroidViewViewOnClickListener = new UserNotificationClickListener();
                        this.listener = viewModelClickListenerAndroidViewViewOnClickListener;
                    }


                    viewModelClickListenerAndroidViewViewOnClickListenerOnClickAndroidViewView = viewModelClickListenerAndroidViewViewOnClickListener.setModel(viewModel);
                }
        }
        // Example: property 51 changing sets 0x40, and 0x40 & 0xc1 is nonzero, so only this read
        // and the visibility update run; a false hasComment() hides detailView with GONE so that
        // it takes no space.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasComment()
                    viewModelHasComment = viewModel.hasComment();
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelHasComment) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read viewModelHasComment ? View.VISIBLE : View.GONE
                viewModelHasCommentViewGONEViewVISIBLE = ((viewModelHasComment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The message and comment are CharSequence values rather than String and are passed to
        // setText as they are.
        if ((dirtyFlags & 0x89L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getText()
                    viewModelText = viewModel.getText();
                }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getComment()
                    viewModelComment = viewModel.getComment();
                }
        }
        if ((dirtyFlags & 0x91L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTimeText()
                    viewModelTimeText = viewModel.getRelativeTime();
                }
        }
        if ((dirtyFlags & 0x85L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTargetName();
                }
        }
        // With a null model the icon resource stays 0 and is still passed to setIconResource.
        if ((dirtyFlags & 0x83L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getIconResource()
                    viewModelIconResource = viewModel.getIconResId();
                }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            UserNotificationAdapterViewModel.setIconResource(this.icon, viewModelIconResource);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.rootLayout.setOnClickListener(viewModelClickListenerAndroidViewViewOnClickListenerOnClickAndroidViewView);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.messageView, viewModelText);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.timeView, viewModelTimeText);
        }
        // The comment text is set even when hasComment() is false, because visibility is handled
        // separately under mask 0xc1.
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.detailView, viewModelComment);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.detailView.setVisibility(viewModelHasCommentViewGONEViewVISIBLE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationAdapterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for id 0 and the six property ids below, so any other property
     * notification causes no rebind.
     */
    private boolean onChangeModel(UserNotificationAdapterViewModel UserNotificationAdapterViewModel, int fieldId) {
        // field ids of the generated BR class; 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Holds one model at a time; setModel returns null for a null model, so the binding clears the
     * click listener instead of installing one with no target.
     */
    public static class UserNotificationClickListener implements android.view.View.OnClickListener{
        private UserNotificationAdapterViewModel value;
        public UserNotificationClickListener setModel(UserNotificationAdapterViewModel value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            // This listener is installed only after a setModel call with a non-null model, so
            // value is set whenever a click arrives.
            this.value.onClick(view); 
        }
    }

}
