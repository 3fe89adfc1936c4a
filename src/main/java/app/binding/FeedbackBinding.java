/*
 * Binds the feedback layout without any data variables. mapBindings collects the root scroll view
 * and seven id-marked views, and the constructor passes them to the base class by slot. The single
 * bind pass only resets the dirty flag, so all interaction goes through the base class fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class FeedbackBinding extends FeedbackBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1–7 hold the id-mapped views and slot 0 holds the root, which gives the size 8
        // used by mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.sentiment_image_view, 1);
        sViewsWithIds.put(ViewIds.title_text_view, 2);
        sViewsWithIds.put(ViewIds.description_text_view, 3);
        sViewsWithIds.put(ViewIds.feedback_edit_text, 4);
        sViewsWithIds.put(ViewIds.feedback_progress_bar, 5);
        sViewsWithIds.put(ViewIds.feedback_button, 6);
        sViewsWithIds.put(ViewIds.maybe_later_button, 7);
    }

    private long mDirtyFlags = -1;

    public FeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the layout root, becomes the scrollView field. The other slots are reordered to
        // match the base constructor's parameter order; for example, slot 3 (description) goes
        // first.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (EditText) bindings[4]
                , (ProgressBar) bindings[5]
                , (TextView) bindings[7]
                , (ScrollView) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the tag mapBindings used to locate the root before setRootTag links the binding
        // to it.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no bindings to apply, this flag only keeps hasPendingBindings true until the
            // pass scheduled by requestRebind clears it.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
