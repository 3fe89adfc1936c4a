/*
 * Data-binding adapter for the "url" attribute. It loads the image with Picasso, scaled to fill
 * the view with a center crop and no fade.
 */
package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.image.ImageLoadCallback
import com.squareup.picasso.Picasso

@BindingAdapter("url")
fun ImageView.loadUrl(url: String?) {
    // A null url leaves the view as it is.
    if (url == null) return

    Picasso.get()
            .load(url)
            .apply {
                fit()
                centerCrop()
                noFade()
                // If the placeholder drawable cannot be resolved, loading goes ahead without one.
                AppCompatResources.getDrawable(this@loadUrl.context, R.drawable.webicon_placeholder)?.let { placeholder(it) }
                transform(ImageLoadCallback())
                into(this@loadUrl)
            }
}
