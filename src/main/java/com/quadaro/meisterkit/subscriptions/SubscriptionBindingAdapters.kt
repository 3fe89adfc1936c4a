package com.quadaro.meisterkit.subscriptions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

/**
 * Binding adapters for the icons of the subscription screens and the other bound image views. A
 * resource id of 0 (no feature, no icon) clears the image.
 */
object SubscriptionBindingAdapters {

    @BindingAdapter("icon")
    @JvmStatic
    fun setIcon(imageView: ImageView, @DrawableRes icon: Int) {
        imageView.setImageResource(icon)
    }

    @BindingAdapter("imageResource")
    @JvmStatic
    fun setImageResource(imageView: ImageView, @DrawableRes resource: Int) {
        imageView.setImageResource(resource)
    }
}
