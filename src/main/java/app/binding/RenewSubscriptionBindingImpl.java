/*
 * Binds a RenewViewState to a subscription renewal screen. setState stores the state and marks bit
 * 0 dirty, invalidateAll marks bit 1, and each then asks for a rebind. executeBindings snapshots
 * and clears the flags under the lock, reads each text, icon and visibility value from the state
 * once, and writes them all to the views in one pass. The views come from a 29-slot array mapped
 * from the root and are split between fields of RenewBinding and fields here. A single
 * FeatureLinkClickListener forwards taps on the fifth feature's title back to the state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BindingVariables;
import app.resources.ColorRes;
import app.resources.ViewIds;
import com.quadaro.meisterkit.subscriptions.SubscriptionBindingAdapters;
import com.quadaro.meisterkit.subscriptions.model.RenewViewState;
import com.quadaro.meisterkit.subscriptions.model.Subscription;
import com.quadaro.meisterkit.views.RoundImageView;

public class RenewSubscriptionBindingImpl extends RenewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts two view ids into slots 27 and 28 of the array that mapBindings fills. The
        // constructor passes these slots to RenewBinding without binding anything to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cancel_text_view, 27);
        sViewsWithIds.put(ViewIds.avatar_image_view, 28);
    }

    /**
     * Created on the first pass that has a non-null state and reused after that. withState points
     * it at the current state on each pass.
     */
    private FeatureLinkClickListener clickListener;
    // state
    private long dirtyFlags = -1;
    // views
    @NonNull
    private final TextView userNamePrefixView;
    @NonNull
    private final LinearLayout feature1Container;
    @NonNull
    private final ImageView feature1Icon;
    @NonNull
    private final TextView feature1Title;
    @NonNull
    private final LinearLayout feature2Container;
    @NonNull
    private final ImageView feature2Icon;
    @NonNull
    private final TextView feature2Title;
    @NonNull
    private final LinearLayout feature3Container;
    @NonNull
    private final ImageView feature3Icon;
    @NonNull
    private final TextView feature3Title;
    @NonNull
    private final LinearLayout feature4Container;
    @NonNull
    private final TextView userNameView;
    @NonNull
    private final ImageView feature4Icon;
    @NonNull
    private final TextView feature4Title;
    @NonNull
    private final LinearLayout contentContainer;
    @NonNull
    private final TextView webForwardTextView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final TextView bodyView;
    @NonNull
    private final TextView featuresTitleView;
    @NonNull
    private final LinearLayout feature0Container;
    @NonNull
    private final ImageView feature0Icon;
    @NonNull
    private final TextView feature0Title;

    /**
     * Maps 29 view slots, indexes 0 to 28, from the root before the private constructor casts
     * them.
     */
    public RenewSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setState or invalidateAll that arrives
        // during the pass then marks a fresh change for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Reads the field once, so every value below comes from the same state object even if
        // setState runs meanwhile.
        RenewViewState state = this.state;

        // These defaults stay in place when state is null: texts are null, icons are 0, and each
        // visibility is derived from false flags.
        String stateUserNamePrefix = null;
        String stateUserName = null;
        String stateTitle = null;
        String stateSubtitle = null;
        String stateBody = null;
        String stateFeaturesTitle = null;
        String stateRenewButtonTitle = null;
        FeatureLinkClickListener clickListenerWithState = null;
        int stateFeature0Icon = 0;
        String stateFeature0Title = null;
        int stateFeature1Icon = 0;
        String stateFeature1Title = null;
        int stateFeature2Icon = 0;
        String stateFeature2Title = null;
        int stateFeature3Icon = 0;
        String stateFeature3Title = null;
        int stateFeature4Icon = 0;
        String stateFeature4Title = null;
        int feature4TitleTextColor = 0;
        int feature0ContainerVisibility = 0;
        int feature1ContainerVisibility = 0;
        int feature2ContainerVisibility = 0;
        int feature3ContainerVisibility = 0;
        int feature4ContainerVisibility = 0;
        int contentContainerVisibility = 0;
        int progressBarVisibility = 0;
        int webForwardVisibility = 0;
        int renewButtonVisibility = 0;

        // bit 0: state variable changed, bit 1: invalidateAll
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null state, all these stay false or null. Each feature row is then GONE, the
            // content is shown, the progress bar and web-forward views are hidden, and the renew
            // button is visible.
            Subscription.Feature stateFeature0 = null;
            Subscription.Feature stateFeature1 = null;
            Subscription.Feature stateFeature2 = null;
            Subscription.Feature stateFeature3 = null;
            Subscription.Feature stateFeature4 = null;
            boolean stateLoading = false;
            boolean stateFeature0Visible = false;
            boolean stateFeature1Visible = false;
            boolean stateFeature2Visible = false;
            boolean stateFeature3Visible = false;
            boolean stateFeature4Visible = false;
            boolean showWebForward = false;
            boolean stateFeature4HasURL = false;

            if (state != null) {
                // Features are read by index 0 to 4, and each has its own visibility flag from
                // isFeatureVisible.
                stateFeature0 = state.feature(0);
                stateBody = state.getBody();
                stateFeaturesTitle = state.getFeaturesTitle();
                stateUserNamePrefix = state.getUserNamePrefix();
                stateLoading = state.isLoading();
                stateFeature0Visible = state.isFeatureVisible(0);
                stateTitle = state.getTitle();
                stateFeature1Visible = state.isFeatureVisible(1);
                stateFeature2Visible = state.isFeatureVisible(2);
                stateFeature3Visible = state.isFeatureVisible(3);
                stateSubtitle = state.getSubtitle();
                stateFeature3 = state.feature(3);
                stateFeature4 = state.feature(4);
                stateFeature4Visible = state.isFeatureVisible(4);
                showWebForward = state.getShowWebForward();
                stateFeature2 = state.feature(2);
                stateUserName = state.getUserName();
                stateFeature1 = state.feature(1);

                // Reuses one listener instance across passes. withState returns it here because
                // state is known to be non-null in this branch.
                FeatureLinkClickListener clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new FeatureLinkClickListener();
                    this.clickListener = clickListener;
                }
                clickListenerWithState = clickListener.withState(state);

                stateRenewButtonTitle = state.getRenewButtonTitle();
            }

            // Each choice below sets one of a pair of bits in the local copy to record which
            // branch was taken. Only bits 0 and 1 are tested when the views are written.
            if ((dirtyFlags & 0x3L) != 0) {
                if (stateLoading) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= stateFeature0Visible
                        ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= stateFeature1Visible
                        ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= stateFeature2Visible
                        ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= stateFeature3Visible
                        ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= stateFeature4Visible
                        ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showWebForward) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }

            // Icon 0 and a null title remain when the state has no feature at index 0.
            if (stateFeature0 != null) {
                stateFeature0Icon = stateFeature0.getIcon();
                stateFeature0Title = stateFeature0.getTitle();
            }

            // Loading swaps the content for the progress bar. With stateLoading true, the content
            // is GONE and the progress bar VISIBLE; when false, the reverse.
            contentContainerVisibility = stateLoading
                    ? View.GONE
                    : View.VISIBLE;
            progressBarVisibility = stateLoading
                    ? View.VISIBLE
                    : View.GONE;
            feature0ContainerVisibility = stateFeature0Visible
                    ? View.VISIBLE
                    : View.GONE;
            feature1ContainerVisibility = stateFeature1Visible
                    ? View.VISIBLE
                    : View.GONE;
            feature2ContainerVisibility = stateFeature2Visible
                    ? View.VISIBLE
                    : View.GONE;
            feature3ContainerVisibility = stateFeature3Visible
                    ? View.VISIBLE
                    : View.GONE;
            feature4ContainerVisibility = stateFeature4Visible
                    ? View.VISIBLE
                    : View.GONE;
            // showWebForward drives three views. The web-forward text and rightPurchaseButton
            // share this value, while the renew button gets the opposite one.
            webForwardVisibility = showWebForward
                    ? View.VISIBLE
                    : View.GONE;
            renewButtonVisibility = showWebForward
                    ? View.GONE
                    : View.VISIBLE;

            if (stateFeature3 != null) {
                stateFeature3Title = stateFeature3.getTitle();
                stateFeature3Icon = stateFeature3.getIcon();
            }

            if (stateFeature4 != null) {
                // Only feature 4 is checked for a URL, and a missing feature counts as having
                // none.
                stateFeature4HasURL = stateFeature4.hasURL();
                stateFeature4Icon = stateFeature4.getIcon();
                stateFeature4Title = stateFeature4.getTitle();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (stateFeature4HasURL) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            if (stateFeature2 != null) {
                stateFeature2Title = stateFeature2.getTitle();
                stateFeature2Icon = stateFeature2.getIcon();
            }

            if (stateFeature1 != null) {
                stateFeature1Title = stateFeature1.getTitle();
                stateFeature1Icon = stateFeature1.getIcon();
            }

            // Feature 4's title takes the tint colour when it has a URL and the primary text
            // colour otherwise. For example, a null state gives the text colour.
            feature4TitleTextColor = stateFeature4HasURL
                    ? getColorFromResource(this.feature4Title, ColorRes.subscribe_primary_tint)
                    : getColorFromResource(this.feature4Title, ColorRes.subscribe_primary_text);
        }

        // Writes every view whenever bit 0 or bit 1 is set. There is no per-field check, so any
        // state change rewrites all of them.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.userNamePrefixView, stateUserNamePrefix);
            this.feature1Container.setVisibility(feature1ContainerVisibility);
            SubscriptionBindingAdapters.setIcon(this.feature1Icon, stateFeature1Icon);
            TextViewBindingAdapter.setText(this.feature1Title, stateFeature1Title);
            this.feature2Container.setVisibility(feature2ContainerVisibility);
            SubscriptionBindingAdapters.setIcon(this.feature2Icon, stateFeature2Icon);
            TextViewBindingAdapter.setText(this.feature2Title, stateFeature2Title);
            this.feature3Container.setVisibility(feature3ContainerVisibility);
            SubscriptionBindingAdapters.setIcon(this.feature3Icon, stateFeature3Icon);
            TextViewBindingAdapter.setText(this.feature3Title, stateFeature3Title);
            this.feature4Container.setVisibility(feature4ContainerVisibility);
            TextViewBindingAdapter.setText(this.userNameView, stateUserName);
            SubscriptionBindingAdapters.setIcon(this.feature4Icon, stateFeature4Icon);
            // A null listener here, which comes from a null state, clears any click handler set by
            // an earlier pass.
            this.feature4Title.setOnClickListener(clickListenerWithState);
            TextViewBindingAdapter.setText(this.feature4Title, stateFeature4Title);
            this.feature4Title.setTextColor(feature4TitleTextColor);
            this.contentContainer.setVisibility(contentContainerVisibility);
            this.webForwardTextView.setVisibility(webForwardVisibility);
            TextViewBindingAdapter.setText(this.titleView, stateTitle);
            TextViewBindingAdapter.setText(this.subtitleView, stateSubtitle);
            TextViewBindingAdapter.setText(this.bodyView, stateBody);
            TextViewBindingAdapter.setText(this.featuresTitleView, stateFeaturesTitle);
            this.feature0Container.setVisibility(feature0ContainerVisibility);
            SubscriptionBindingAdapters.setIcon(this.feature0Icon, stateFeature0Icon);
            TextViewBindingAdapter.setText(this.feature0Title, stateFeature0Title);
            // The renew title goes to leftPurchaseButton, which is hidden whenever web forwarding
            // is shown.
            TextViewBindingAdapter.setText(this.leftPurchaseButton, stateRenewButtonTitle);
            this.leftPurchaseButton.setVisibility(renewButtonVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            this.rightPurchaseButton.setVisibility(webForwardVisibility);
        }
    }

    /**
     * True until executeBindings clears the flags, including right after construction.
     */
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
            // Bit 1 forces a full pass even when no state is set. It replaces the flags rather
            // than adding to them, which drops the initial all-bits-set value.
            dirtyFlags = 0x02L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int dirtyFlag, @Nullable Object boundTo) {
        // Returns false for any other variable id, so the caller knows this layout does not bind
        // it.
        if (BindingVariables.state == dirtyFlag) {
            setState((RenewViewState) boundTo);
            return true;
        } else {
            return false;
        }
    }

    private RenewSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] layoutArgs) {
        // Slots 28, 27, 26, 0, 22 and 24 go to RenewBinding, with slot 0 holding the ScrollView.
        super(bindingComponent, root, 0
                , (RoundImageView) layoutArgs[28]
                , (TextView) layoutArgs[27]
                , (Button) layoutArgs[26]
                , (ScrollView) layoutArgs[0]
                , (ProgressBar) layoutArgs[22]
                , (Button) layoutArgs[24]
        );
        // Each view kept here has its tag cleared right after it is cast from its slot.
        userNamePrefixView = (TextView) layoutArgs[1];
        userNamePrefixView.setTag(null);
        feature1Container = (LinearLayout) layoutArgs[10];
        feature1Container.setTag(null);
        feature1Icon = (ImageView) layoutArgs[11];
        feature1Icon.setTag(null);
        feature1Title = (TextView) layoutArgs[12];
        feature1Title.setTag(null);
        feature2Container = (LinearLayout) layoutArgs[13];
        feature2Container.setTag(null);
        feature2Icon = (ImageView) layoutArgs[14];
        feature2Icon.setTag(null);
        feature2Title = (TextView) layoutArgs[15];
        feature2Title.setTag(null);
        feature3Container = (LinearLayout) layoutArgs[16];
        feature3Container.setTag(null);
        feature3Icon = (ImageView) layoutArgs[17];
        feature3Icon.setTag(null);
        feature3Title = (TextView) layoutArgs[18];
        feature3Title.setTag(null);
        feature4Container = (LinearLayout) layoutArgs[19];
        feature4Container.setTag(null);
        userNameView = (TextView) layoutArgs[2];
        userNameView.setTag(null);
        feature4Icon = (ImageView) layoutArgs[20];
        feature4Icon.setTag(null);
        feature4Title = (TextView) layoutArgs[21];
        feature4Title.setTag(null);
        contentContainer = (LinearLayout) layoutArgs[23];
        contentContainer.setTag(null);
        webForwardTextView = (TextView) layoutArgs[25];
        webForwardTextView.setTag(null);
        titleView = (TextView) layoutArgs[3];
        titleView.setTag(null);
        subtitleView = (TextView) layoutArgs[4];
        subtitleView.setTag(null);
        bodyView = (TextView) layoutArgs[5];
        bodyView.setTag(null);
        featuresTitleView = (TextView) layoutArgs[6];
        featuresTitleView.setTag(null);
        feature0Container = (LinearLayout) layoutArgs[7];
        feature0Container.setTag(null);
        feature0Icon = (ImageView) layoutArgs[8];
        feature0Icon.setTag(null);
        feature0Title = (TextView) layoutArgs[9];
        feature0Title.setTag(null);
        leftPurchaseButton.setTag(null);
        scrollView.setTag(null);
        progressBar.setTag(null);
        rightPurchaseButton.setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setState(@Nullable RenewViewState state) {
        // The field is written outside the lock, and only the flag update is synchronized.
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x01L;
        }
        // Notifies observers of the state property and then schedules the rebind, so the views
        // update later rather than inside this call.
        notifyPropertyChanged(BindingVariables.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields, matching the field count of 0
        // passed to the superclass.
        return false;
    }

    /**
     * Holds the last state given to withState and forwards each click, with the tapped view, to
     * lastFeatureUrlClicked.
     */
    public static class FeatureLinkClickListener implements View.OnClickListener {
        private RenewViewState state;

        public FeatureLinkClickListener withState(RenewViewState state) {
            this.state = state;
            // Returning null for a null state lets the caller pass the result straight to
            // setOnClickListener to remove the handler.
            return state == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // Relies on withState having stored a non-null state, since the listener is only
            // attached in that case.
            state.lastFeatureUrlClicked(v);
        }
    }
}
