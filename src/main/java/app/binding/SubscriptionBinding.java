/*
 * Holds the two views shared by layouts bound through this type, a TextView and the ScrollView. It
 * passes the component, root and count of observed fields up to ViewDataBinding, and subclasses
 * fill both fields from their mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView finishTextView;
    @NonNull
    public final ScrollView scrollView;

    protected SubscriptionBinding
            (
                    Object bindingComponent
                    , View root
                    , int localFieldCount
                    , TextView finishTextView
                    , ScrollView scrollView
            )
    {
        super(bindingComponent, root, localFieldCount);
        this.finishTextView = finishTextView;
        this.scrollView = scrollView;
    }
}
