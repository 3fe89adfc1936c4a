/*
 * Base class for a rating prompt binding that exposes the maybe-later and rating text buttons for
 * callers to wire up; it binds no data.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RatingBaseBinding extends ViewDataBinding {

    public final TextView maybeLaterButton;

    public final TextView ratingButton;

    /**
     * Position matters: the subclass passes slot 4 as maybeLaterButton and slot 3 as ratingButton.
     */
    protected RatingBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView maybeLaterButton
            , TextView ratingButton
            , TextView textView3
            , TextView textView4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.maybeLaterButton = maybeLaterButton;
        this.ratingButton = ratingButton;
    }

}
