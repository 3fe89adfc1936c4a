/*
 * Base class for a dialog binding that keeps the maybe-later text and the negative, neutral and
 * positive image buttons as public fields for callers to wire up. It only stores views and binds
 * no data.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

    public final TextView maybeLaterButton;

    public final ImageView negativeButton;

    public final ImageView neutralButton;

    public final ImageView positiveButton;

    /**
     * Arguments are matched by position, so the subclass must pass views in exactly this order.
     */
    protected DialogBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , TextView maybeLaterText
            , ImageView negativeButton
            , ImageView neutralButton
            , ImageView positiveButton
            , TextView textView
            , TextView textView2
    ) {
        super(bindingComponent, root, localFieldCount);
        // The maybeLaterText argument is stored under the name maybeLaterButton.
        this.maybeLaterButton = maybeLaterText;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
    }

}
