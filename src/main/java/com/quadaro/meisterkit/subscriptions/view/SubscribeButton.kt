/*
 * A compound view that inflates a subscription-offer layout into itself, mirrors text, color,
 * robot-image and background-style properties onto its child views, and reports a finished press
 * through onTouchUp. Each property setter stores its value and pushes it to the matching child.
 * Children are looked up by id on every update and do not exist before inflation, so each
 * constructor reads XML attributes first, inflates second, then refreshes every child once.
 */
package com.quadaro.meisterkit.subscriptions.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.quadaro.meisterkit.R

class SubscribeButton : RelativeLayout {

  var showRobot: Boolean = false
    set(value) {
      field = value
      updateRobotVisibility()
    }

  var fillBackground: Boolean = false
    set(value) {
      field = value
      updateBackground()
    }

  var titleText: String = ""
    set(value) {
      field = value
      updateTitleText()
    }

  var priceText: String = ""
    set(value) {
      field = value
      updatePriceText()
    }

  var durationText: String = ""
    set(value) {
      field = value
      updateDurationText()
    }

  var saveBadgeText: String = ""
    set(value) {
      field = value
      updateSaveBadge()
    }

  var textColor: Int = R.color.subscribe_primary_text
    set(value) {
      field = value
      updateTextColor()
    }

  /**
   * called when the touch of the button was ended
   */
  var onTouchUp: () -> Unit = {}

  constructor(
    context: Context
  ) : super(context) {
    applyAttributes(null)
    inflateLayout()
    refreshViews()
  }

  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(context, attrs) {
    applyAttributes(attrs)
    inflateLayout()
    refreshViews()
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
  ) : super(context, attrs, defStyle) {
    applyAttributes(attrs)
    inflateLayout()
    refreshViews()
  }

  //region -> Initialization

  private fun applyAttributes(attrs: AttributeSet?) {
    val typedArray: TypedArray = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.SubscribeButton,
      0,
      0
    )

    try {
      // Absent string attributes read as null and become empty strings; an empty badge text later
      // hides the badge.
      titleText = typedArray.getString(R.styleable.SubscribeButton_titleText).orEmpty()
      priceText = typedArray.getString(R.styleable.SubscribeButton_priceText).orEmpty()
      durationText = typedArray.getString(R.styleable.SubscribeButton_durationText).orEmpty()
      saveBadgeText = typedArray.getString(R.styleable.SubscribeButton_saveBadgeText).orEmpty()
      showRobot = typedArray.getBoolean(R.styleable.SubscribeButton_showRobot, false)
      fillBackground = typedArray.getBoolean(R.styleable.SubscribeButton_fillBackground, false)
      // The fallback is the resolved color, so after construction textColor holds a color value
      // that setTextColor takes directly.
      textColor = typedArray.getColor(
        R.styleable.SubscribeButton_textColor,
        resources.getColor(R.color.subscribe_primary_text)
      )
    } finally {
      // Recycling in finally releases the TypedArray even if a read throws.
      typedArray.recycle()
    }

  }

  private fun inflateLayout() {
    inflate(context, R.layout.subscribe_button, this)

    val buttonLayout = findViewById<ViewGroup?>(R.id.button_layout)
    val overlay = findViewById<FrameLayout?>(R.id.overlay_frame_layout)
    // Returning true for every event keeps this view receiving the gesture after ACTION_DOWN; the
    // overlay shows while pressed.
    buttonLayout?.setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
          MotionEvent.ACTION_DOWN -> {
            overlay?.visibility = View.VISIBLE
          }

          MotionEvent.ACTION_UP -> {
            overlay?.visibility = View.INVISIBLE
            // This fires on every ACTION_UP, even one released outside the button, while a
            // cancelled gesture only hides the overlay.
            onTouchUp.invoke()
          }

          MotionEvent.ACTION_CANCEL -> {
            overlay?.visibility = View.INVISIBLE
          }
        }
        return true
      }

    })
  }
  //endregion

  //region -> Updating Views

  private fun updateTitleText() {
    val textView = findViewById<TextView?>(R.id.title_text_view)
    textView?.text = titleText
  }

  private fun updatePriceText() {
    val textView = findViewById<TextView?>(R.id.price_text_view)
    textView?.text = priceText
  }

  private fun updateDurationText() {
    val textView = findViewById<TextView?>(R.id.duration_text_view)
    textView?.text = durationText
  }

  private fun updateSaveBadge() {
    val textView = findViewById<TextView?>(R.id.save_text_view)
    textView?.text = saveBadgeText

    // INVISIBLE rather than GONE keeps the badge's space in the layout when its text is cleared.
    textView?.visibility = if (saveBadgeText.isEmpty()) {
      View.INVISIBLE
    } else {
      View.VISIBLE
    }
  }

  private fun updateRobotVisibility() {
    val button = findViewById<ImageView?>(R.id.robot_image_view)
    // INVISIBLE keeps the robot image's space reserved when it is hidden.
    button?.visibility = if (showRobot) {
      View.VISIBLE
    } else {
      View.INVISIBLE
    }
  }

  private fun updateBackground() {
    val backgroundLayout = findViewById<FrameLayout?>(R.id.button_background_layout)

    // Without the background container, as before inflation, the update does nothing.
    backgroundLayout ?: return

    // For example, true selects the fill drawable and false the stroke drawable, replacing the
    // whole background each time.
    if (fillBackground) {
      backgroundLayout.background = context.resources.getDrawable(R.drawable.subscribe_button_background_fill)
    } else {
      backgroundLayout.background = context.resources.getDrawable(R.drawable.subscribe_button_background_stroke)
    }
  }

  /**
   * Order among these calls does not matter; each reads only its own stored property.
   */
  private fun refreshViews() {
    updateTitleText()
    updatePriceText()
    updateDurationText()
    updateSaveBadge()
    updateRobotVisibility()
    updateBackground()
    updateTextColor()
  }

  /**
   * Only title, price and duration texts take textColor; the save badge is not recolored here.
   */
  fun updateTextColor() {
    val titleTextView = findViewById<TextView?>(R.id.title_text_view)
    val priceTextView = findViewById<TextView?>(R.id.price_text_view)
    val durationTextView = findViewById<TextView?>(R.id.duration_text_view)

    titleTextView?.setTextColor(textColor)
    priceTextView?.setTextColor(textColor)
    durationTextView?.setTextColor(textColor)
  }
  //endregion

}
