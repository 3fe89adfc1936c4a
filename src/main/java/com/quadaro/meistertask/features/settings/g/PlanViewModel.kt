/*
 * Gives the bound layout the plan icon, name and description, choosing the business or pro variant
 * from LoginManager.isBusiness. Upgrade and learn-more taps are forwarded to onClickAction only
 * for users without a paid plan.
 */
package com.quadaro.meistertask.features.settings.g

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.util.LoginManager
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.shared.mvvm.viewmodel.ObservableViewModel

class PlanViewModel : ObservableViewModel() {
    private val safeContext = Meistertask.appContext
    /**
     * Starts as NoOpAction, so a click before the fragment installs its action does nothing.
     */
    var onClickAction: () -> Unit = NoOpAction

    fun getPlanIcon(): Int {
        // Switch plan icon based on plan type.
        return if (LoginManager.isBusiness()) R.drawable.image_upgrade else R.drawable.image_free
    }

    fun getPlanDescription(): String {
        return if (LoginManager.isBusiness()) safeContext.getString(R.string.plan_business_description) else safeContext.getString(R.string.plan_pro_description)
    }

    fun getPlanName(): String {
        return if (LoginManager.isBusiness()) safeContext.getString(R.string.plan_business) else safeContext.getString(R.string.plan_pro)
    }

    fun isSubscribed(): Boolean = LoginManager.hasPaidPlan()

    /**
     * Invokes onClickAction unless the user is already subscribed.
     */
    fun onUpgradeClick(sender: View) {
        if (!isSubscribed()) {
            onClickAction()
        }
    }

    /**
     * Invokes onClickAction unless the user is already subscribed.
     */
    fun onLearnMoreClick(sender: View) {
        if (!isSubscribed()) {
            onClickAction()
        }
    }

    companion object {
        /**
         * Lets the layout set an image from a drawable resource id through the imageSource
         * attribute, such as the value returned by getPlanIcon.
         */
        @BindingAdapter("imageSource")
        @JvmStatic
        fun setPlanImage(imageView: ImageView, drawableId: Int) {
            imageView.setImageResource(drawableId)
        }
    }
}
