/*
 * Fills a trial subscription screen from a TrialViewState. executeBindings reads titles, the
 * loading and web-forward flags, and six features, then sets texts, icons and visibility on views
 * taken from thirty mapped slots. Any change, whether a new state through setTrialState or
 * invalidateAll, rebinds every view, because each write is gated on the same 0x3 mask. The setters
 * update the bits in mDirtyFlags under the object lock, and executeBindings reads and resets them
 * before touching views. Feature indices map to rows out of order, so a row's number does not tell
 * which feature it shows.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.quadaro.meisterkit.subscriptions.SubscriptionBindingAdapters;
import com.quadaro.meisterkit.subscriptions.model.Subscription;
import com.quadaro.meisterkit.subscriptions.model.TrialViewState;

public class TrialBindingImpl extends TrialBinding  {

    /**
     * No included layouts; sViewsWithIds below is the only lookup table in use.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The close image is found by its view id and stored in slot 29 of the bindings array,
        // while the other slots are filled from binding tags.
        sViewsWithIds.put(ViewIds.cancel_image_view, 29);
    }
    // views
    private final android.widget.TextView titleText;
    /**
     * Rows, icons and titles are named by position in the layout. The feature each one shows is
     * decided in executeBindings: for example, featureRow6 shows feature 1 and featureRow4 shows
     * feature 5.
     */
    private final android.widget.LinearLayout featureRow1;
    private final android.widget.ImageView featureIcon1;
    private final android.widget.TextView featureTitle1;
    private final android.widget.LinearLayout featureRow2;
    private final android.widget.ImageView featureIcon2;
    private final android.widget.TextView featureTitle2;
    private final android.widget.LinearLayout featureRow3;
    private final android.widget.ImageView featureIcon3;
    private final android.widget.TextView featureTitle3;
    private final android.widget.LinearLayout featureRow4;
    private final android.widget.ImageView featureIcon4;
    private final android.widget.TextView featureTitle4;
    private final android.widget.LinearLayout featureRow5;
    /**
     * Visible only when the state asks for web forwarding, like restoreButton; subscribeButton
     * takes the opposite visibility.
     */
    private final android.widget.TextView webForwardLabel;
    private final android.widget.TextView includesTitle;
    private final android.widget.LinearLayout featureRow0;
    private final android.widget.ImageView featureIcon0;
    private final android.widget.TextView featureTitle0;
    private final android.widget.LinearLayout featureRow6;
    private final android.widget.ImageView featureIcon6;
    private final android.widget.TextView featureTitle6;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public TrialBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirty slots, indices 0 to 29: index 0 is the root scroll view and index 29 is the close
        // button found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private TrialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable objects are tracked (local field count 0). The casts fix which slot feeds
        // each inherited field, so a renumbering of the layout's tags must be mirrored here.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.Button) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[24]
            );
        // closeButton is left out of the tag clearing because it is found by id, not through a
        // tag.
        this.subscribeButton.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.featureRow1 = (android.widget.LinearLayout) bindings[10];
        this.featureRow1.setTag(null);
        this.featureIcon1 = (android.widget.ImageView) bindings[11];
        this.featureIcon1.setTag(null);
        this.featureTitle1 = (android.widget.TextView) bindings[12];
        this.featureTitle1.setTag(null);
        this.featureRow2 = (android.widget.LinearLayout) bindings[13];
        this.featureRow2.setTag(null);
        this.featureIcon2 = (android.widget.ImageView) bindings[14];
        this.featureIcon2.setTag(null);
        this.featureTitle2 = (android.widget.TextView) bindings[15];
        this.featureTitle2.setTag(null);
        this.featureRow3 = (android.widget.LinearLayout) bindings[16];
        this.featureRow3.setTag(null);
        this.featureIcon3 = (android.widget.ImageView) bindings[17];
        this.featureIcon3.setTag(null);
        this.featureTitle3 = (android.widget.TextView) bindings[18];
        this.featureTitle3.setTag(null);
        this.featureRow4 = (android.widget.LinearLayout) bindings[19];
        this.featureRow4.setTag(null);
        this.featureIcon4 = (android.widget.ImageView) bindings[20];
        this.featureIcon4.setTag(null);
        this.featureTitle4 = (android.widget.TextView) bindings[21];
        this.featureTitle4.setTag(null);
        this.featureRow5 = (android.widget.LinearLayout) bindings[23];
        this.featureRow5.setTag(null);
        this.webForwardLabel = (android.widget.TextView) bindings[25];
        this.webForwardLabel.setTag(null);
        this.includesTitle = (android.widget.TextView) bindings[3];
        this.includesTitle.setTag(null);
        this.featureRow0 = (android.widget.LinearLayout) bindings[4];
        this.featureRow0.setTag(null);
        this.featureIcon0 = (android.widget.ImageView) bindings[5];
        this.featureIcon0.setTag(null);
        this.featureTitle0 = (android.widget.TextView) bindings[6];
        this.featureTitle0.setTag(null);
        this.featureRow6 = (android.widget.LinearLayout) bindings[7];
        this.featureRow6.setTag(null);
        this.featureIcon6 = (android.widget.ImageView) bindings[8];
        this.featureIcon6.setTag(null);
        this.featureTitle6 = (android.widget.TextView) bindings[9];
        this.featureTitle6.setTag(null);
        this.privacyText.setTag(null);
        this.scrollView.setTag(null);
        this.loadingIndicator.setTag(null);
        this.termsText.setTag(null);
        this.subtitleText.setTag(null);
        this.restoreButton.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 set, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 seen before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 rather than OR-ing, which is enough because every
                // write in executeBindings tests the 0x3 mask.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.trialState == variableId) {
            setTrialState((TrialViewState) variable);
        }
        else {
            // Ids other than trialState are rejected with false and leave the state unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty: no observable fields are registered, so field changes never trigger a rebind
        // here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setTrialState(TrialViewState trialState) {
        this.trialState = trialState;
        synchronized(this) {
            // Bit 0x1 marks a new state; notifyPropertyChanged then tells observers of this
            // binding that the trialState variable changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.trialState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setter running during the pass sets its
            // bit again and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one state even if setTrialState replaces
        // the field meanwhile.
        TrialViewState trialState = this.trialState;
        java.lang.String trialStateTitle = null;
        java.lang.String trialStateIncludesTitle = null;
        java.lang.String trialStatePrivacyButtonTitle = null;
        java.lang.String trialStateSubtitle = null;
        java.lang.String trialStateTermsButtonTitle = null;
        // Icon 0 and a null title are what a row receives when the state or its feature is null.
        int trialStateFeature0Icon = 0;
        java.lang.String trialStateFeature0Title = null;
        int trialStateFeature1Icon = 0;
        java.lang.String trialStateFeature1Title = null;
        int trialStateFeature2Icon = 0;
        java.lang.String trialStateFeature2Title = null;
        int trialStateFeature3Icon = 0;
        java.lang.String trialStateFeature3Title = null;
        int trialStateFeature4Icon = 0;
        java.lang.String trialStateFeature4Title = null;
        int trialStateFeature5Icon = 0;
        java.lang.String trialStateFeature5Title = null;
        // Placeholders only: each is assigned inside the 0x3 block, and every write that uses them
        // is gated on the same mask.
        int featureRow0Visible = 0;
        int featureRow1Visible = 0;
        int featureRow2Visible = 0;
        int featureRow3Visible = 0;
        int featureRow4Visible = 0;
        int featureRow5Visible = 0;
        int featureRow6Visible = 0;
        int subscribeButtonVisible = 0;
        int loadingIndicatorVisible = 0;
        int webForwardVisible = 0;

        // Each rebind trigger sets bit 0x1 or 0x2, so this block runs on every pass that found any
        // flag.
        if ((dirtyFlags & 0x3L) != 0) {
            // Scoped to this block; each feature(i) result is unpacked into an icon and a title
            // further down.
            Subscription.Feature trialStateFeature0 = null;
            Subscription.Feature trialStateFeature1 = null;
            Subscription.Feature trialStateFeature2 = null;
            Subscription.Feature trialStateFeature3 = null;
            Subscription.Feature trialStateFeature4 = null;
            Subscription.Feature trialStateFeature5 = null;
            boolean trialStateLoading = false;
            boolean trialStateIsFeatureVisible0 = false;
            boolean trialStateIsFeatureVisible1 = false;
            boolean trialStateIsFeatureVisible2 = false;
            boolean trialStateIsFeatureVisible3 = false;
            boolean trialStateIsFeatureVisible4 = false;
            boolean trialStateIsFeatureVisible5 = false;
            boolean trialStateShowWebForward = false;

            // With a null state every boolean stays false. The loading indicator, feature rows 0
            // to 4 and 6, web-forward label and restore button end up GONE, while featureRow5 and
            // the subscribe button stay VISIBLE.
            if (trialState != null) {
                // read trialState.feature(0)
                trialStateFeature0 = trialState.feature(0);
                // read trialState.includesTitle
                trialStateIncludesTitle = trialState.getIncludesTitle();
                // read trialState.loading
                trialStateLoading = trialState.isLoading();
                // read trialState.isFeatureVisible(0)
                trialStateIsFeatureVisible0 = trialState.isFeatureVisible(0);
                // read trialState.title
                trialStateTitle = trialState.getTitle();
                // read trialState.isFeatureVisible(1)
                trialStateIsFeatureVisible1 = trialState.isFeatureVisible(1);
                // read trialState.isFeatureVisible(2)
                trialStateIsFeatureVisible2 = trialState.isFeatureVisible(2);
                // read trialState.feature(5)
                trialStateFeature5 = trialState.feature(5);
                // read trialState.privacyButtonTitle
                trialStatePrivacyButtonTitle = trialState.getPrivacyButtonTitle();
                // read trialState.isFeatureVisible(3)
                trialStateIsFeatureVisible3 = trialState.isFeatureVisible(3);
                // read trialState.subtitle
                trialStateSubtitle = trialState.getSubtitle();
                // read trialState.feature(3)
                trialStateFeature3 = trialState.feature(3);
                // read trialState.feature(4)
                trialStateFeature4 = trialState.feature(4);
                // read trialState.isFeatureVisible(4)
                trialStateIsFeatureVisible4 = trialState.isFeatureVisible(4);
                // read trialState.termsButtonTitle
                trialStateTermsButtonTitle = trialState.getTermsButtonTitle();
                // read trialState.showWebForward
                trialStateShowWebForward = trialState.getShowWebForward();
                // read trialState.feature(2)
                trialStateFeature2 = trialState.feature(2);
                // read trialState.isFeatureVisible(5)
                trialStateIsFeatureVisible5 = trialState.isFeatureVisible(5);
                // read trialState.feature(1)
                trialStateFeature1 = trialState.feature(1);
            }
        // Each block like this ORs one of a pair of bits into the local copy according to its
        // flag: loading true adds 0x8 and 0x2000, false adds 0x4 and 0x1000. mDirtyFlags itself
        // was already reset above.
        if((dirtyFlags & 0x3L) != 0) {
            if(trialStateLoading) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(trialStateIsFeatureVisible0) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(trialStateIsFeatureVisible1) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(trialStateIsFeatureVisible2) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(trialStateIsFeatureVisible3) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(trialStateIsFeatureVisible4) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(trialStateShowWebForward) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(trialStateIsFeatureVisible5) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
            // A null feature leaves icon 0 and a null title for its row, while the row's
            // visibility still follows isFeatureVisible for that index.
            if (trialStateFeature0 != null) {
                // read trialState.feature(0).icon
                trialStateFeature0Icon = trialStateFeature0.getIcon();
                // read trialState.feature(0).title
                trialStateFeature0Title = trialStateFeature0.getTitle();
            }
            // the content below the title is hidden while loading
            featureRow5Visible = trialStateLoading ? View.GONE : View.VISIBLE;
            // Loading swaps featureRow5 and the indicator: true makes the indicator VISIBLE and
            // the row GONE, and false does the reverse.
            loadingIndicatorVisible = trialStateLoading ? View.VISIBLE : View.GONE;
            featureRow0Visible = trialStateIsFeatureVisible0 ? View.VISIBLE : View.GONE;
            // Row names lag feature indices: featureRow6 shows feature 1, featureRow1 shows
            // feature 2, and so on up to featureRow4 for feature 5. Only featureRow0 matches its
            // index.
            featureRow6Visible = trialStateIsFeatureVisible1 ? View.VISIBLE : View.GONE;
            featureRow1Visible = trialStateIsFeatureVisible2 ? View.VISIBLE : View.GONE;
            featureRow2Visible = trialStateIsFeatureVisible3 ? View.VISIBLE : View.GONE;
            featureRow3Visible = trialStateIsFeatureVisible4 ? View.VISIBLE : View.GONE;
            // Example: showWebForward true makes the label and restoreButton VISIBLE and the
            // subscribe button GONE; false reverses all three.
            webForwardVisible = trialStateShowWebForward ? View.VISIBLE : View.GONE;
            subscribeButtonVisible = trialStateShowWebForward ? View.GONE : View.VISIBLE;
            featureRow4Visible = trialStateIsFeatureVisible5 ? View.VISIBLE : View.GONE;
            if (trialStateFeature5 != null) {
                // read trialState.feature(5).title
                trialStateFeature5Title = trialStateFeature5.getTitle();
                // read trialState.feature(5).icon
                trialStateFeature5Icon = trialStateFeature5.getIcon();
            }
            if (trialStateFeature3 != null) {
                // read trialState.feature(3).title
                trialStateFeature3Title = trialStateFeature3.getTitle();
                // read trialState.feature(3).icon
                trialStateFeature3Icon = trialStateFeature3.getIcon();
            }
            if (trialStateFeature4 != null) {
                // read trialState.feature(4).icon
                trialStateFeature4Icon = trialStateFeature4.getIcon();
                // read trialState.feature(4).title
                trialStateFeature4Title = trialStateFeature4.getTitle();
            }
            if (trialStateFeature2 != null) {
                // read trialState.feature(2).title
                trialStateFeature2Title = trialStateFeature2.getTitle();
                // read trialState.feature(2).icon
                trialStateFeature2Icon = trialStateFeature2.getIcon();
            }
            if (trialStateFeature1 != null) {
                // read trialState.feature(1).title
                trialStateFeature1Title = trialStateFeature1.getTitle();
                // read trialState.feature(1).icon
                trialStateFeature1Icon = trialStateFeature1.getIcon();
            }
        }
        // Every write below tests the same 0x3 mask, so a pass applies all of them or none.
        if ((dirtyFlags & 0x3L) != 0) {
            // The subscribe button is shown exactly when web forwarding is off.
            this.subscribeButton.setVisibility(subscribeButtonVisible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one, so repeated passes with the same state do not reset the text.
            TextViewBindingAdapter.setText(this.titleText, trialStateTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.featureRow1.setVisibility(featureRow1Visible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The first feature slot in the layout after featureRow0 and featureRow6 takes feature
            // 2's icon, matching featureRow1's visibility from isFeatureVisible(2).
            SubscriptionBindingAdapters.setIcon(this.featureIcon1, trialStateFeature2Icon);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.featureTitle1, trialStateFeature2Title);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.featureRow2.setVisibility(featureRow2Visible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Receives 0 when feature 3 is null, the same default as for every other feature icon.
            SubscriptionBindingAdapters.setIcon(this.featureIcon2, trialStateFeature3Icon);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.featureTitle2, trialStateFeature3Title);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.featureRow3.setVisibility(featureRow3Visible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            SubscriptionBindingAdapters.setIcon(this.featureIcon3, trialStateFeature4Icon);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.featureTitle3, trialStateFeature4Title);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.featureRow4.setVisibility(featureRow4Visible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // featureIcon4 and featureTitle4 show feature 5 inside featureRow4, whose visibility
            // comes from isFeatureVisible(5).
            SubscriptionBindingAdapters.setIcon(this.featureIcon4, trialStateFeature5Icon);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.featureTitle4, trialStateFeature5Title);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.featureRow5.setVisibility(featureRow5Visible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.webForwardLabel.setVisibility(webForwardVisible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.includesTitle, trialStateIncludesTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.featureRow0.setVisibility(featureRow0Visible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // featureRow0 is the one row whose number matches its feature, index 0.
            SubscriptionBindingAdapters.setIcon(this.featureIcon0, trialStateFeature0Icon);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.featureTitle0, trialStateFeature0Title);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.featureRow6.setVisibility(featureRow6Visible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // featureRow6 and its icon and title hold feature 1. Their binding slots 7 to 9 fall
            // between featureRow0's slots 4 to 6 and featureRow1's slots 10 to 12.
            SubscriptionBindingAdapters.setIcon(this.featureIcon6, trialStateFeature1Icon);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.featureTitle6, trialStateFeature1Title);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The privacy and terms texts come from the button titles on the state, not from the
            // views' own labels.
            TextViewBindingAdapter.setText(this.privacyText, trialStatePrivacyButtonTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The indicator is visible only while the state reports loading.
            this.loadingIndicator.setVisibility(loadingIndicatorVisible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.termsText, trialStateTermsButtonTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, trialStateSubtitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // restoreButton reuses webForwardVisible, so it shows and hides together with
            // webForwardLabel.
            this.restoreButton.setVisibility(webForwardVisible);
        }
    }
}
