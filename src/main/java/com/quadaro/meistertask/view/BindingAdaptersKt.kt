/*
 * Provides data-binding style extension functions that adjust views: expand and collapse, popup
 * menu wiring, FAB visibility, icon binding and cursor placement on focus. The two background
 * loaders send the fetched drawable to other objects. One passes it to BlurredImageSetter, which
 * scales bitmaps or sets other drawables as the background. The other passes it to
 * LifecycleDrawableCallback, which scales and blurs it in a ViewModel's coroutine scope.
 */
@file:JvmName("BindingAdaptersKt")

package com.quadaro.meistertask.view

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.util.view.ViewAnimationUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quadaro.meistertask.recurring.entity.RecurringTaskPrefsLine
import com.quadaro.meistertask.model.background.Background

/**
 * Expects the view to already have layout params; the height change only takes effect because the
 * params are set back on the view.
 */
fun View.setExpanded(expanded: Boolean) {
    if (expanded) {
        val layoutParams = layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setLayoutParams(layoutParams)
        // The same dimension resource supplies the padding on all four sides.
        val paddingPx = resources.getDimensionPixelSize(2131165372)
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        setVisibility(View.VISIBLE)
    } else {
        val layoutParams = layoutParams
        layoutParams.height = 0
        setLayoutParams(layoutParams)
        setPadding(0, 0, 0, 0)
        // GONE together with zero height and padding means the collapsed view takes no space.
        setVisibility(View.GONE)
    }
}

/**
 * The menu is inflated once here, and every later click shows that same PopupMenu instance.
 */
fun showPopupMenu(
    view: View,
    popupTarget: PopupMenu.OnMenuItemClickListener,
    popupMenuResId: Int?,
    popupPlacement: Int?,
) {
    // If there is no menu to inflate, return.
    popupMenuResId ?: return

    val wrapper = androidx.appcompat.view.ContextThemeWrapper(view.context, 2132017173)
    val popupMenu = PopupMenu(wrapper, view)
    popupMenu.menuInflater.inflate(popupMenuResId, popupMenu.menu)
    // popupPlacement is a menu item id; when it is found, that item is checked to show the current
    // choice, and an unknown id is ignored.
    if (popupPlacement != null) {
        val item = popupMenu.menu.findItem(popupPlacement)
        if (item != null) {
            item.isChecked = true
        }
    }

    popupMenu.setOnMenuItemClickListener(popupTarget)

    // Replaces any click listener the view already had.
    view.setOnClickListener { popupMenu.show() }
}

/**
 * A null background does nothing; if the load fails, the fallback drawable is passed to the same
 * setter instead.
 */
fun ImageView.loadBackground(background: Background?) {
    background?.getDrawable(context, Background.DrawableSize.full, object : Background.FetchBackgroundCallback {
        override fun onBackgroundImageLoaded(drawable: Drawable?) {
            if (drawable != null) {
                BlurredImageSetter(this@loadBackground, drawable)
            }
        }

        override fun onBackgroundImageLoadFail() {
            BlurredImageSetter(this@loadBackground, Background.getFallbackDrawable(context))
        }
    })
}

/**
 * If the ImageView already holds a drawable, that drawable is processed again and no fetch
 * happens; only an empty view fetches the background.
 */
fun ImageView.loadBlurredBackground(lifecycle: ViewModel?, background: Background?) {
    val task: (Drawable) -> Unit = LifecycleDrawableCallback(lifecycle, this)
    val imageDrawable = drawable
    imageDrawable?.apply { task(this) } ?: background?.getDrawable(
        context,
        Background.DrawableSize.full,
        object : Background.FetchBackgroundCallback {
            override fun onBackgroundImageLoadFail() {
                timber.log.Timber.d("Background image load failed: ${background.toJsonString()}")
            }

            override fun onBackgroundImageLoaded(drawable: Drawable?) {
                if (drawable != null) {
                    // A LayerDrawable is shown as-is, skipping the scaling and blur that other
                    // drawables get.
                    if (drawable is LayerDrawable) {
                        setImageDrawable(drawable)
                    } else {
                        task(drawable)
                    }
                }
            }
        }
    )
}

fun FloatingActionButton.setFabVisible(isVisible: Boolean) {
    when (isVisible) {
        true -> show()
        false -> hide()
    }
}

fun AutoCompleteTextView.setTextWithoutFilter(text: String) {
    // Passing false asks AutoCompleteTextView not to filter, so setting the text does not open the
    // suggestion dropdown.
    setText(text, false)
}

fun FrameLayout.setHeightFromDimen(heightResId: Int) {
    val layoutParams = layoutParams
    layoutParams.height = context.resources.getDimensionPixelSize(heightResId)
    setLayoutParams(layoutParams)
}

fun View.setViewId(viewId: Int) {
    id = viewId
}

fun ImageView.bindIconEntity(entity: RecurringTaskPrefsLine) {
    // An icon value of 0 means no icon; INVISIBLE still keeps the view's space in the layout.
    if (entity.icon == 0) {
        visibility = View.INVISIBLE
        return
    }

    // A section icon gets a tinted background drawable behind the icon, while any other icon is
    // drawn as the background itself.
    if (entity.isSectionIcon && entity.iconColor != null) {
        val drawable: Drawable? = ContextCompat.getDrawable(context, 2131230983)
        // SRC_ATOP paints iconColor over only the drawable's opaque pixels.
        drawable?.setColorFilter(entity.iconColor, PorterDuff.Mode.SRC_ATOP)
        background = drawable
        setImageResource(entity.icon)
        ViewAnimationUtils.setVisible(this, true)
    } else {
        setBackgroundResource(entity.icon)
        ViewAnimationUtils.setVisible(this, true)
    }
}

fun ImageButton.setButtonDrawable(drawable: Drawable) {
    setImageDrawable(drawable)
}

/**
 * When selectEnd is true, on focus the cursor moves to the end of the text.
 */
fun EditText.setSelectEndOnFocus(selectEnd: Boolean) {
    // Passing null removes whatever focus listener was set before, not just this one.
    setOnFocusChangeListener(if (selectEnd) CursorToEndOnFocusListener else null)
}
