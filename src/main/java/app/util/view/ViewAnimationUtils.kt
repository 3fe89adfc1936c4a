package app.util.view

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment

/**
 * Shows, hides and highlights views, with or without a short fade.
 */
object ViewAnimationUtils {

    /**
     * Hidden views are GONE, so they give up their space.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hidden views are INVISIBLE, so the layout keeps their space and does not jump.
     */
    @JvmStatic
    fun setShown(view: View, shown: Boolean) {
        view.visibility = if (shown) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Fades the view in or out and leaves it VISIBLE or GONE. A view that already has the wanted
     * state is left alone, so calls on every scroll frame do not restart the fade. The fade is a
     * view animation, so the view's own alpha stays free for the caller.
     */
    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean) {
        if ((view.visibility == View.VISIBLE) == visible) {
            return
        }
        val fade = if (visible) android.R.anim.fade_in else android.R.anim.fade_out
        view.startAnimation(AnimationUtils.loadAnimation(view.context, fade))
        setVisible(view, visible)
    }

    /**
     * A disabled view ignores clicks and is drawn at half opacity.
     */
    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Focuses an input field and pulses it once, to point the user at it.
     */
    @JvmStatic
    fun animateInput(view: View) {
        view.requestFocus()
        val pulse = ScaleAnimation(
            1f, 1.05f, 1f, 1.05f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        pulse.duration = 150
        pulse.repeatCount = 1
        pulse.repeatMode = Animation.REVERSE
        view.startAnimation(pulse)
    }

    /**
     * Fades in the fragment's content once its view exists.
     */
    @JvmStatic
    fun applyTo(fragment: Fragment) {
        val view = fragment.view ?: return
        view.startAnimation(AnimationUtils.loadAnimation(view.context, android.R.anim.fade_in))
    }
}
