/*
 * Binds a layout whose root ScrollView and one TextView, found by id, are passed to
 * SubscriptionBinding. It has no binding variables, so a rebind only clears the dirty state. The
 * public constructor maps two view slots from the root. The private constructor then tags the root
 * and calls invalidateAll to schedule the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class FinishSubscriptionBindingImpl extends SubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.finish_text_view, 1);
    }

    // state
    private long dirtyFlags = -1;

    public FinishSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private FinishSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] layoutArgs) {
        super(bindingComponent, root, 0
                , (TextView) layoutArgs[1]
                , (ScrollView) layoutArgs[0]
        );
        scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int dirtyFlag, @Nullable Object boundTo) {
        // Accepts any variable id and ignores the value, since this layout binds nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
