/*
 * Binding for the web login layout that maps the root RelativeLayout and three child views by id
 * but writes nothing to them. setVariable accepts the model id and passes the value to
 * setWebLoginModel. executeBindings only clears the dirty flags under the lock, so
 * hasPendingBindings is true just until the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.login.WebLoginViewModel;
import com.quadaro.meisterkit.views.LollipopFixedWebView;

import app.resources.BindingVariables;
import app.resources.ViewIds;

public class WebLoginViewBindingImpl extends WebLoginViewBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 3 are found by id; slot 0 is the root RelativeLayout.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.error_text_view, 1);
        viewsWithIds.put(ViewIds.web_view, 2);
        viewsWithIds.put(ViewIds.loading_view, 3);
    }
    // views
    private final RelativeLayout rootLayout;

    public WebLoginViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private WebLoginViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives slot 0, the one onFieldChange handles.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (LollipopFixedWebView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 1, then asks for a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Other ids return false, and a value that is not a WebLoginViewModel fails the cast.
        if (BindingVariables.model == variableId) {
            setWebLoginModel((WebLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebLoginModel(WebLoginViewModel WebLoginModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWebLoginModelChanged((WebLoginViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BindingVariables.all sets bit 0 and asks for a rebind; other property ids return false.
     */
    private boolean onWebLoginModelChanged(WebLoginViewModel WebLoginModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on the model, so a pass just zeroes the flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag: bit 0 model changed, bit 1 full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
