/*
 * Lets a tap on an unfocused multiline field place the cursor where the user tapped. A
 * GestureDetector fed by onTouchEvent only while the view is unfocused records the tap and
 * requests focus. If focusing then resets the selection to 0, onSelectionChanged moves the cursor
 * to the character under the saved tap position. The saved coordinates are cleared after one use.
 */
package com.quadaro.meistertask.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.quadaro.meistertask.R

class MultilineTouchEditText
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyle) {

    // Position of the tap that focused the view, used to place the cursor afterwards
    private var tapX: Float = 0f
    private var tapY: Float = 0f

    private val gestureDetector: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // This is only reached while the view is unfocused, because onTouchEvent feeds the
        // detector only in that state.
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            tapX = event.x
            tapY = event.y
            post { requestFocus() }
            return super.onSingleTapUp(event)
        }
    })

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // A selection at 0 with a pending tap is treated as the reset caused by focusing; a tap at
        // exactly x or y of 0 fails the positive check and is ignored.
        if (selStart == 0 && selEnd == 0 && tapX > 0 && tapY > 0) {
            val localTapX = this.tapX
            val localTapY = this.tapY
            // Clearing the coordinates before posting makes the correction run once per tap.
            tapX = 0f
            tapY = 0f
            // Posting lets the current selection change finish before the cursor is moved to the
            // tapped offset.
            post { setSelection(getOffsetForPosition(localTapX, localTapY)) }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isFocused) {
            gestureDetector.onTouchEvent(event)
        }

        // The superclass still handles every touch, so normal editing behaviour is kept.
        return super.onTouchEvent(event)
    }
}
