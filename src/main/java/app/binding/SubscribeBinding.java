/*
 * Binds a SubscribeViewState onto the subscription screen's views: texts, icons and visibilities
 * of the feature rows indexed 0 to 4, the two purchase buttons, and the loading and web-forward
 * sections. Construction maps the inflated layout into a 32-slot array, keeps the views the base
 * class does not hold, clears their tags and calls invalidateAll. setViewState or setVariable
 * stores a state, sets a dirty bit and requests a rebind. The runtime later calls executeBindings,
 * which snapshots and clears the flags under the object's lock, reads every value from the state
 * and writes them to the views. One SubscribeClickListener is created lazily and reused to send
 * clicks on the last feature row back to the state.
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

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.kit.BR;
import app.ui.kit.R;

import com.quadaro.meisterkit.subscriptions.SubscriptionBindingAdapters;
import com.quadaro.meisterkit.subscriptions.model.SubscribeViewState;
import com.quadaro.meisterkit.subscriptions.model.Subscription;
import com.quadaro.meisterkit.subscriptions.view.SubscribeButton;
import com.quadaro.meisterkit.views.RoundImageView;

public class SubscribeBinding extends SubscribeBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps layout ids to slots in the array that mapBindings fills, so cancel_text_view lands in
     * slot 30 and avatar_image_view in slot 31, where the private constructor casts them.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.cancel_text_view, 30);
        viewsWithIds.put(R.id.avatar_image_view, 31);
    }

    /**
     * Created on the first binding pass that has a non-null state and reused after that; bindState
     * repoints it to the current state on each pass instead of allocating a new listener.
     */
    private SubscribeClickListener clickListener;
    private final LinearLayout feature1Container;
    private final ImageView feature1Icon;
    private final TextView feature1Title;
    private final LinearLayout feature2Container;
    private final ImageView feature2Icon;
    private final TextView feature2Title;
    private final LinearLayout feature3Container;
    private final ImageView feature3Icon;
    private final TextView feature3Title;
    private final TextView feature4Button;
    private final ImageView feature4Icon;
    private final LinearLayout featureContainer0;
    private final LinearLayout featureContainer1;
    private final ImageView featureIcon0;
    private final TextView featureTitle0;
    private final TextView featuresTitleText;
    private final LinearLayout loadingContainer;
    // Bit 0 marks a new view state, bit 1 a full invalidation.
    private long dirtyFlags = -1L;
    private final TextView userNameText;
    private final TextView userPrefixText;
    private final TextView webForwardView;

    /**
     * mapBindings walks the inflated view tree into an array of 32 slots, using viewsWithIds for
     * the id lookups, and the private constructor then takes each view out of that array.
     */
    public SubscribeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 32, includes, viewsWithIds));
    }

    /**
     * Slot indices must match the layout, because each cast throws ClassCastException if its slot
     * holds another view type; the base class receives the views it exposes, and the rest go into
     * private fields here.
     */
    private SubscribeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, ((RoundImageView) bindings[31]), ((TextView) bindings[30]), ((SubscribeButton) bindings[26]), ((TextView) bindings[29]), ((SubscribeButton) bindings[27]), ((ScrollView) bindings[0]), ((LinearLayout) bindings[25]), ((ProgressBar) bindings[21]), ((TextView) bindings[28]), ((TextView) bindings[4]), ((TextView) bindings[3]), ((Button) bindings[23]));
        // Each mapped view's tag is set to null once the view is stored, so the tags used to find
        // views during mapping do not stay on them.
        this.primarySubscribeButton.setTag(null);
        this.userPrefixText = ((TextView) bindings[1]);
        this.userPrefixText.setTag(null);
        this.feature1Icon = ((ImageView) bindings[10]);
        this.feature1Icon.setTag(null);
        this.feature1Title = ((TextView) bindings[11]);
        this.feature1Title.setTag(null);
        this.feature1Container = ((LinearLayout) bindings[12]);
        this.feature1Container.setTag(null);
        this.feature2Icon = ((ImageView) bindings[13]);
        this.feature2Icon.setTag(null);
        this.feature2Title = ((TextView) bindings[14]);
        this.feature2Title.setTag(null);
        this.feature2Container = ((LinearLayout) bindings[15]);
        this.feature2Container.setTag(null);
        this.feature3Icon = ((ImageView) bindings[16]);
        this.feature3Icon.setTag(null);
        this.feature3Title = ((TextView) bindings[17]);
        this.feature3Title.setTag(null);
        this.feature3Container = ((LinearLayout) bindings[18]);
        this.feature3Container.setTag(null);
        this.feature4Icon = ((ImageView) bindings[19]);
        this.feature4Icon.setTag(null);
        this.userNameText = ((TextView) bindings[2]);
        this.userNameText.setTag(null);
        this.feature4Button = ((TextView) bindings[20]);
        this.feature4Button.setTag(null);
        this.loadingContainer = ((LinearLayout) bindings[22]);
        this.loadingContainer.setTag(null);
        this.webForwardView = ((TextView) bindings[24]);
        this.webForwardView.setTag(null);
        this.featuresTitleText = ((TextView) bindings[5]);
        this.featuresTitleText.setTag(null);
        this.featureContainer0 = ((LinearLayout) bindings[6]);
        this.featureContainer0.setTag(null);
        this.featureIcon0 = ((ImageView) bindings[7]);
        this.featureIcon0.setTag(null);
        this.featureTitle0 = ((TextView) bindings[8]);
        this.featureTitle0.setTag(null);
        this.featureContainer1 = ((LinearLayout) bindings[9]);
        this.featureContainer1.setTag(null);
        this.priceText.setTag(null);
        this.secondarySubscribeButton.setTag(null);
        this.scrollView.setTag(null);
        this.buttonsLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.footerText.setTag(null);
        this.restoreButton.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll sets the
        // full-invalidation bit and requests a rebind, so the first pass writes every view even
        // before any state is set.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Click handler for the last feature row: it keeps the state it was last bound to and passes
     * each click, with the clicked view, to that state's lastFeatureUrlClicked.
     */
    public static class SubscribeClickListener
            implements View.OnClickListener {
        private SubscribeViewState state;

        /**
         * Stores the value in every case but returns null for a null state, so a caller that hands
         * the result to setOnClickListener clears the handler instead of installing one with
         * nothing to call.
         */
        public SubscribeClickListener bindState(SubscribeViewState value) {
            this.state = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        /**
         * executeBindings calls bindState only with a non-null state and attaches the listener
         * only after that call, so the state read here has been set by the time a click can
         * arrive.
         */
        @Override
        public void onClick(View view) {
            this.state.lastFeatureUrlClicked(view);
        }
    }

    /**
     * Works out every displayed value into locals first and then writes them all in one block, so
     * even a null state gives each view a defined value.
     */
    @Override
    protected void executeBindings() {
        long l;
        // Flags are copied and cleared together under the lock; a setViewState that runs while
        // this pass is writing sets bit 0 again, so hasPendingBindings reports true and a later
        // pass picks up the change instead of losing it.
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SubscribeViewState state = this.viewState;
        String userNamePrefix = null;
        String featuresTitle = null;
        String title = null;
        String rightPurchaseButtonTitle = null;
        String privacyButtonTitle = null;
        String leftPurchaseButtonRenewal = null;
        String subtitle = null;
        String rightPurchaseButtonDiscount = null;
        String leftPurchaseButtonPrice = null;
        String termsButtonTitle = null;
        String userName = null;
        String leftPurchaseButtonTitle = null;
        String rightPurchaseButtonRenewal = null;
        String rightPurchaseButtonPrice = null;
        int feature0IconRes = 0;
        String feature0TitleText = null;
        int feature1IconRes = 0;
        String feature1TitleText = null;
        int feature2IconRes = 0;
        String feature2TitleText = null;
        int feature3IconRes = 0;
        String feature3TitleText = null;
        int feature4IconRes = 0;
        String feature4TitleText = null;
        int feature4ButtonColor = 0;
        int progressBarVisibility = 0;
        int loadingContainerVisibility = 0;
        int feature0Visibility = 0;
        int feature1Visibility = 0;
        int feature2Visibility = 0;
        int feature3Visibility = 0;
        int feature4Visibility = 0;
        int webForwardVisibility = 0;
        int buttonsLayoutVisibility = 0;
        SubscribeClickListener listener = null;
        // Bits 0 and 1 are what start the work: with neither set, no value is read and no view is
        // touched.
        if ((l & 3L) != 0L) {
            Subscription.Feature feature0 = null;
            Subscription.Feature feature1 = null;
            Subscription.Feature feature2 = null;
            Subscription.Feature feature3 = null;
            Subscription.Feature feature4 = null;
            boolean loading = false;
            boolean featureVisible0 = false;
            boolean featureVisible1 = false;
            boolean featureVisible2 = false;
            boolean featureVisible3 = false;
            boolean featureVisible4 = false;
            boolean showWebForward = false;
            // With a null state every local keeps its default: texts are null and icons 0, loading
            // and all feature flags are false. The feature rows, the progress bar, the web-forward
            // view and the restore button therefore get GONE, while the loading container and the
            // buttons layout stay VISIBLE.
            if (state != null) {
                feature0 = state.feature(0);
                featuresTitle = state.getFeaturesTitle();
                userNamePrefix = state.getUserNamePrefix();
                loading = state.isLoading();
                featureVisible0 = state.isFeatureVisible(0);
                title = state.getTitle();
                featureVisible1 = state.isFeatureVisible(1);
                rightPurchaseButtonTitle = state.getRightPurchaseButtonTitle();
                featureVisible2 = state.isFeatureVisible(2);
                privacyButtonTitle = state.getPrivacyButtonTitle();
                featureVisible3 = state.isFeatureVisible(3);
                leftPurchaseButtonRenewal = state.getLeftPurchaseButtonRenewal();
                subtitle = state.getSubtitle();
                rightPurchaseButtonDiscount = state.getRightPurchaseButtonDiscount();
                feature3 = state.feature(3);
                feature4 = state.feature(4);
                featureVisible4 = state.isFeatureVisible(4);
                leftPurchaseButtonPrice = state.getLeftPurchaseButtonPrice();
                termsButtonTitle = state.getTermsButtonTitle();
                showWebForward = state.getShowWebForward();
                feature2 = state.feature(2);
                userName = state.getUserName();
                leftPurchaseButtonTitle = state.getLeftPurchaseButtonTitle();
                rightPurchaseButtonRenewal = state.getRightPurchaseButtonRenewal();
                rightPurchaseButtonPrice = state.getRightPurchaseButtonPrice();
                feature1 = state.feature(1);
                // The listener is only bound inside this branch, so listener stays null when the
                // state is null.
                SubscribeClickListener currentListener = this.clickListener;
                if (currentListener == null) {
                    currentListener = new SubscribeClickListener();
                    this.clickListener = currentListener;
                }
                listener = currentListener.bindState(state);
            }
            if ((l & 3L) != 0L) {
                l |= loading ? 8192L : 4096L;
            }
            if ((l & 3L) != 0L) {
                l |= featureVisible0 ? 131072L : 65536L;
            }
            if ((l & 3L) != 0L) {
                l |= featureVisible1 ? 32768L : 16384L;
            }
            if ((l & 3L) != 0L) {
                l |= featureVisible2 ? 524288L : 262144L;
            }
            if ((l & 3L) != 0L) {
                l |= featureVisible3 ? 128L : 64L;
            }
            if ((l & 3L) != 0L) {
                l |= featureVisible4 ? 2097152L : 1048576L;
            }
            if ((l & 3L) != 0L) {
                if (showWebForward) {
                    l |= 512L | 2048L;
                } else {
                    l |= 256L | 1024L;
                }
            }
            if (feature0 != null) {
                feature0IconRes = feature0.getIcon();
                feature0TitleText = feature0.getTitle();
            }
            boolean notLoading = !loading;
            // Visibility values are View constants, where 0 is VISIBLE and 8 is GONE. With loading
            // true the progress bar gets 0 and, through notLoading, the loading container gets 8;
            // with loading false the two swap.
            progressBarVisibility = loading ? 0 : 8;
            feature0Visibility = featureVisible0 ? 0 : 8;
            feature1Visibility = featureVisible1 ? 0 : 8;
            feature2Visibility = featureVisible2 ? 0 : 8;
            feature3Visibility = featureVisible3 ? 0 : 8;
            feature4Visibility = featureVisible4 ? 0 : 8;
            webForwardVisibility = showWebForward ? 0 : 8;
            // webForwardView and restoreButton share webForwardVisibility while buttonsLayout
            // takes the opposite value: showWebForward true gives 0, 0 and 8, and false gives 8, 8
            // and 0, so exactly one of the two areas is shown.
            buttonsLayoutVisibility = showWebForward ? 8 : 0;
            if ((l & 3L) != 0L) {
                l |= notLoading ? 32L : 16L;
            }
            if (feature3 != null) {
                feature3TitleText = feature3.getTitle();
                feature3IconRes = feature3.getIcon();
            }
            // hasURL stays false when feature 4 is missing, which selects the plain text color
            // below.
            boolean hasURL = false;
            if (feature4 != null) {
                hasURL = feature4.hasURL();
                feature4IconRes = feature4.getIcon();
                feature4TitleText = feature4.getTitle();
            }
            if ((l & 3L) != 0L) {
                l |= hasURL ? 8L : 4L;
            }
            if (feature2 != null) {
                feature2TitleText = feature2.getTitle();
                feature2IconRes = feature2.getIcon();
            }
            if (feature1 != null) {
                feature1TitleText = feature1.getTitle();
                feature1IconRes = feature1.getIcon();
            }
            loadingContainerVisibility = notLoading ? 0 : 8;
            // A feature with a URL is shown in the link color.
            if (hasURL) {
                feature4ButtonColor = ViewDataBinding.getColorFromResource(this.feature4Button, R.color.subscribe_primary_tint);
            } else {
                feature4ButtonColor = ViewDataBinding.getColorFromResource(this.feature4Button, R.color.subscribe_primary_text);
            }
        }
        // Every view is written on each pass that has a set bit, not only the views whose values
        // changed; null texts go to TextViewBindingAdapter.setText unchanged and icon id 0 goes to
        // SubscriptionBindingAdapters.setIcon.
        if ((l & 3L) != 0L) {
            this.primarySubscribeButton.setDurationText(leftPurchaseButtonRenewal);
            this.primarySubscribeButton.setPriceText(leftPurchaseButtonPrice);
            this.primarySubscribeButton.setTitleText(leftPurchaseButtonTitle);
            TextViewBindingAdapter.setText(this.userPrefixText, userNamePrefix);
            SubscriptionBindingAdapters.setIcon(this.feature1Icon, feature1IconRes);
            TextViewBindingAdapter.setText(this.feature1Title, feature1TitleText);
            this.feature1Container.setVisibility(feature2Visibility);
            SubscriptionBindingAdapters.setIcon(this.feature2Icon, feature2IconRes);
            TextViewBindingAdapter.setText(this.feature2Title, feature2TitleText);
            this.feature2Container.setVisibility(feature3Visibility);
            SubscriptionBindingAdapters.setIcon(this.feature3Icon, feature3IconRes);
            TextViewBindingAdapter.setText(this.feature3Title, feature3TitleText);
            this.feature3Container.setVisibility(feature4Visibility);
            SubscriptionBindingAdapters.setIcon(this.feature4Icon, feature4IconRes);
            TextViewBindingAdapter.setText(this.userNameText, userName);
            // A null listener removes any handler set by an earlier pass, so the last feature row
            // cannot be clicked while no state is bound.
            this.feature4Button.setOnClickListener(listener);
            TextViewBindingAdapter.setText(this.feature4Button, feature4TitleText);
            this.feature4Button.setTextColor(feature4ButtonColor);
            this.loadingContainer.setVisibility(loadingContainerVisibility);
            this.webForwardView.setVisibility(webForwardVisibility);
            TextViewBindingAdapter.setText(this.featuresTitleText, featuresTitle);
            this.featureContainer0.setVisibility(feature0Visibility);
            SubscriptionBindingAdapters.setIcon(this.featureIcon0, feature0IconRes);
            TextViewBindingAdapter.setText(this.featureTitle0, feature0TitleText);
            this.featureContainer1.setVisibility(feature1Visibility);
            TextViewBindingAdapter.setText(this.priceText, privacyButtonTitle);
            this.secondarySubscribeButton.setDurationText(rightPurchaseButtonRenewal);
            this.secondarySubscribeButton.setPriceText(rightPurchaseButtonPrice);
            this.secondarySubscribeButton.setSaveBadgeText(rightPurchaseButtonDiscount);
            this.secondarySubscribeButton.setTitleText(rightPurchaseButtonTitle);
            this.buttonsLayout.setVisibility(buttonsLayoutVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            TextViewBindingAdapter.setText(this.titleText, termsButtonTitle);
            TextViewBindingAdapter.setText(this.descriptionText, subtitle);
            TextViewBindingAdapter.setText(this.footerText, title);
            this.restoreButton.setVisibility(webForwardVisibility);
        }
    }

    /**
     * True while any dirty bit is set; executeBindings resets the flags to 0 at the start of its
     * pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns instead of ORing, so any pending bits are replaced by bit 1; bit 1 alone passes the
     * mask in executeBindings, so the next pass rebuilds all views from the current viewState.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Lets code that only knows BR ids set the state. BR.viewState is the only id handled and any
     * other id returns false; a variable of another type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewState == variableId) {
            setViewState((SubscribeViewState) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the state before setting bit 0 under the lock, so the pass started by requestRebind
     * reads the new state; notifyPropertyChanged tells observers of this binding that viewState
     * changed.
     */
    @Override
    public void setViewState(SubscribeViewState viewState) {
        this.viewState = viewState;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the constructor passes 0 to the base class, so no
     * field change ever calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
