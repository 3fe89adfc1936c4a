/*
 * Maps the app.binding layouts to their generated binding classes for the data binding runtime. A
 * layout resource id is first turned into a small local number by LAYOUT_ID_LOOKUP, and
 * getDataBinder switches on that number, checks the root view's tag against that layout's tag
 * string and builds the binding. getLayoutId runs the other way, from a tag string to a layout id,
 * and convertBrIdToString turns a binding variable id into its name; both read nested tables that
 * are built on first use. collectDependencies names the base adapters mapper.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources.BindingVariables;

/**
 * Data binding mapper for the app.binding classes (login, onboarding, email verification,
 * subscriptions, rating). It turns an inflated root view and its layout id into the matching
 * binding, after checking the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout resource id to a local case number from 1 to 16, the numbers the switch in
     * getDataBinder handles. Zero is never stored, because SparseIntArray.get answers 0 for a
     * missing key, and that value stands for a layout this mapper does not know.
     */
    private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(15);

    static {
        // Each number here stays paired with its case below, so 1 means the
        // activity_emailverification case. A new layout needs an entry here, a case in
        // getDataBinder and its tag in InnerLayoutIdLookup.
        LAYOUT_ID_LOOKUP.put(R.layout.activity_emailverification, 1);
        LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, 2);
        LAYOUT_ID_LOOKUP.put(R.layout.activity_rating, 3);
        LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe, 4);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_completion, 5);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_agreement, 6);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_rating_feedback, 7);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_rating_positive, 8);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_rating_question, 9);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscribe, 10);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscribe_renew, 11);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscribe_thank_you, 12);
        LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscribe_trial, 13);
        LAYOUT_ID_LOOKUP.put(R.layout.view_sign, 14);
        LAYOUT_ID_LOOKUP.put(R.layout.view_web_login, 15);
        LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 16);
    }

    /**
     * Builds the binding for one inflated root view. Example: layoutId R.layout.view_sign gives
     * 14, the tag "layout/view_sign_0" matches, so a CredentialsFormBindingImpl over that view is
     * returned. A layout missing from the table gives null, meaning this mapper has no binding for
     * it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views of other layouts need not carry
            // one; a known layout with no tag is an error rather than a null result.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string; any other tag value throws
            // IllegalArgumentException naming the layout and the tag received.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_emailverification_0".equals(tag)) {
                        return new EmailVerificationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_emailverification is invalid. Received: " + tag);
                }

                case 2: {
                    if ("layout/activity_onboarding_0".equals(tag)) {
                        return new OnboardingFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
                }

                case 3: {
                    if ("layout/activity_rating_0".equals(tag)) {
                        // The binding class names don't follow the layout names (activity_rating
                        // gets FrameLayoutBindingImpl, activity_subscribe
                        // LinearLayoutBindingImpl), so the pairing lives only in these cases.
                        return new FrameLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rating is invalid. Received: " + tag);
                }

                case 4: {
                    if ("layout/activity_subscribe_0".equals(tag)) {
                        return new LinearLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag);
                }

                case 5: {
                    if ("layout/fragment_data_completion_0".equals(tag)) {
                        return new NameEmailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_data_completion is invalid. Received: " + tag);
                }

                case 6: {
                    if ("layout/fragment_privacy_agreement_0".equals(tag)) {
                        return new PrivacyChecklistBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy_agreement is invalid. Received: " + tag);
                }

                case 7: {
                    if ("layout/fragment_rating_feedback_0".equals(tag)) {
                        return new FeedbackBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rating_feedback is invalid. Received: " + tag);
                }

                case 8: {
                    if ("layout/fragment_rating_positive_0".equals(tag)) {
                        return new RatingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rating_positive is invalid. Received: " + tag);
                }

                case 9: {
                    if ("layout/fragment_rating_question_0".equals(tag)) {
                        return new DialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rating_question is invalid. Received: " + tag);
                }

                case 10: {
                    if ("layout/fragment_subscribe_0".equals(tag)) {
                        return new SubscribeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscribe is invalid. Received: " + tag);
                }

                case 11: {
                    if ("layout/fragment_subscribe_renew_0".equals(tag)) {
                        return new RenewSubscriptionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscribe_renew is invalid. Received: " + tag);
                }

                case 12: {
                    if ("layout/fragment_subscribe_thank_you_0".equals(tag)) {
                        return new FinishSubscriptionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscribe_thank_you is invalid. Received: " + tag);
                }

                case 13: {
                    if ("layout/fragment_subscribe_trial_0".equals(tag)) {
                        return new TrialBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscribe_trial is invalid. Received: " + tag);
                }

                case 14: {
                    if ("layout/view_sign_0".equals(tag)) {
                        return new CredentialsFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_sign is invalid. Received: " + tag);
                }

                case 15: {
                    if ("layout/view_web_login_0".equals(tag)) {
                        return new WebLoginViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_web_login is invalid. Received: " + tag);
                }

                case 16: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }

            }
        }
        // Reached only for layouts absent from LAYOUT_ID_LOOKUP, since every known layout returns
        // or throws inside its case.
        return null;
    }

    /**
     * Variant for layouts inflated into several root views. It returns null for a null or empty
     * array and for every layout; a layout known to this mapper still throws when the first view
     * has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check: "layout/view_sign_0" gives R.layout.view_sign. A null tag, or a
     * tag missing from the table, gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The Integer is unboxed only after the null test, so an unknown tag gives 0 instead of a
        // NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Name of a binding variable id; for example BindingVariables.loading gives "loading". An id
     * not in the table gives null, which is what SparseArray.get returns for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * The mappers this one relies on; each call returns a new list holding a new base adapters
     * mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Held in a nested class so the table is built the first time sKeys is read, not when the
     * mapper class is loaded; the JVM runs the static block once, on that first access.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(12);

        static {
            sKeys.put(BindingVariables.all, "_all");
            sKeys.put(BindingVariables.viewModel, "viewModel");
            sKeys.put(BindingVariables.loading, "loading");
            sKeys.put(BindingVariables.model, "model");
            sKeys.put(BindingVariables.viewState, "viewState");
            sKeys.put(BindingVariables.state, "state");
            sKeys.put(BindingVariables.trialState, "trialState");
            sKeys.put(BindingVariables.title, "title");
            sKeys.put(BindingVariables.signUp, "signUp");
            sKeys.put(BindingVariables.passwordHint, "passwordHint");
            sKeys.put(BindingVariables.googleLabel, "googleLabel");
            sKeys.put(BindingVariables.facebookLabel, "facebookLabel");
        }
    }

    /**
     * Tag string to layout id, built on first use like InnerBrLookup. Its keys are the same
     * strings getDataBinder compares against, so the two must change together.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

        static {
            sKeys.put("layout/activity_emailverification_0", R.layout.activity_emailverification);
            sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
            sKeys.put("layout/activity_rating_0", R.layout.activity_rating);
            sKeys.put("layout/activity_subscribe_0", R.layout.activity_subscribe);
            sKeys.put("layout/fragment_data_completion_0", R.layout.fragment_data_completion);
            sKeys.put("layout/fragment_privacy_agreement_0", R.layout.fragment_privacy_agreement);
            sKeys.put("layout/fragment_rating_feedback_0", R.layout.fragment_rating_feedback);
            sKeys.put("layout/fragment_rating_positive_0", R.layout.fragment_rating_positive);
            sKeys.put("layout/fragment_rating_question_0", R.layout.fragment_rating_question);
            sKeys.put("layout/fragment_subscribe_0", R.layout.fragment_subscribe);
            sKeys.put("layout/fragment_subscribe_renew_0", R.layout.fragment_subscribe_renew);
            sKeys.put("layout/fragment_subscribe_thank_you_0", R.layout.fragment_subscribe_thank_you);
            sKeys.put("layout/fragment_subscribe_trial_0", R.layout.fragment_subscribe_trial);
            sKeys.put("layout/view_sign_0", R.layout.view_sign);
            sKeys.put("layout/view_web_login_0", R.layout.view_web_login);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
        }
    }
}
