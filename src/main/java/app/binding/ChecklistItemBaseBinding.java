/*
 * Base class for a binding that exposes a left and a right icon and a label, together with a
 * nullable privacy-agreement view model. A subclass supplies the views through the constructor and
 * decides how setting the state refreshes them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel;

public abstract class ChecklistItemBaseBinding extends ViewDataBinding {

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView label;

    @Nullable
    protected PrivacyAgreementViewModel checklistState;

    protected ChecklistItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView leftIcon
            , ImageView rightIcon
            , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
    }

    public abstract void setState(@Nullable PrivacyAgreementViewModel checklistState);

    /**
     * Returns whatever setState last stored, or null if it has never been called.
     */
    @Nullable
    public PrivacyAgreementViewModel getState() {
        return checklistState;
    }

}
