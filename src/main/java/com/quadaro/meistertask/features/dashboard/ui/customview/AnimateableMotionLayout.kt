/*
 * A MotionLayout whose transition progress follows how far an AppBarLayout has collapsed. The
 * bar's id is read from the view's styled attributes when the view is built. On attach, the bar is
 * looked up under the parent view and this view registers as its offset listener. On detach it
 * unregisters and drops the reference, and each offset change sets progress to the collapsed
 * fraction.
 */
package com.quadaro.meistertask.features.dashboard.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout
import com.quadaro.meistertask.AppStyleables
import timber.log.Timber

class AnimateableMotionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    private var appBarLayoutId: Int? = null
    private var appBarLayout: AppBarLayout? = null

    init {
        readAttributes(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array =
            context.obtainStyledAttributes(attrs, AppStyleables.AnimateableMotionLayout, defStyleAttr, 0)
        try {
            // first attribute of the styleable: id of the AppBarLayout to follow
            appBarLayoutId = array.getResourceId(0, 0)
        } catch (e: Exception) {
            Timber.d(e)
        } finally {
            // The typed array must be recycled on every path, including after an exception.
            array.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (appBarLayoutId == null)
            throw IllegalArgumentException("Property appBarLayoutId was not set! Layout needs reference to AppBarLayout!")

        val parentView: View? = this.getParent() as View?

        parentView?.let {
            // findViewById searches the parent and its descendants, so the bar must be a sibling
            // of this view or sit inside the parent.
            appBarLayout = it.findViewById(appBarLayoutId!!)
            appBarLayout?.addOnOffsetChangedListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        // Unregistering before the reference is cleared keeps the bar from calling a detached
        // view, and a later attach registers again.
        appBarLayout?.removeOnOffsetChangedListener(this)
        appBarLayout = null
        super.onDetachedFromWindow()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout != null) {
            // verticalOffset is 0 when the bar is fully expanded and goes down to
            // -totalScrollRange when it is collapsed. For example, an offset of -150 with a range
            // of 300 gives a progress of 0.5.
            progress = -verticalOffset.toFloat() / appBarLayout.totalScrollRange
        }
    }
}
