/*
 * Binds an onboarding screen whose action button cancels the current OnBoardingViewModel. The
 * click listener is created once in the constructor and installed only on a full rebind (bit 1).
 * It reads mOnboardingModel at click time, so setOnboardingModel only stores the model and sets
 * bit 0, and no view changes. The model is never registered as observable, so onFieldChange has
 * nothing to handle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.onboarding.OnBoardingViewModel;

import app.resources.BindingVariables;
import app.resources.ViewIds;
import app.ui.listener.PositionClickListener;

public class OnboardingFragmentBindingImpl extends OnboardingFragmentBinding implements PositionClickListener.PositionClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only fragment_container is found by id, in slot 2. Slot 0 is the root ScrollView and slot 1
     * is the action button.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.fragment_container, 2);
    }
    // views
    private final ScrollView rootScrollView;
    private final ImageButton actionButton;
    // listeners
    private final View.OnClickListener mCallback1;

    public OnboardingFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private OnboardingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slot is reserved.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            );
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.actionButton = (ImageButton) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Built with this binding as its PositionClickHandler and position 1.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only bit that leads to view work, and the listener it installs
                // never changes.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BindingVariables.model is handled; a value that is not an OnBoardingViewModel fails
        // the cast.
        if (BindingVariables.model == variableId) {
            setOnboardingModel((OnBoardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnboardingModel(OnBoardingViewModel OnboardingModel) {
        // No updateRegistration call is made here, so property changes on the model do not reach
        // onFieldChange.
        this.mOnboardingModel = OnboardingModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0 alone does nothing here, because the listener reads the model when clicked, not
        // when bound.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int position, View view) {
        // localize the model for thread safety
        OnBoardingViewModel model = mOnboardingModel;
        // The position and view are ignored; with no model set, the click does nothing.
        if (model != null) {
            model.cancel();
        }
    }
    // dirty flag: bit 0 model changed, bit 1 full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
