/*
 * A single-line text field that tells a registered listener when the Back key is released while
 * the soft keyboard is up, passing the current text. It also puts the cursor after the last
 * character whenever text is set. The listener is held in one field and can be set through the
 * instance setter or the static helper.
 */
package com.quadaro.meistertask.features.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextBackEvent extends AppCompatEditText {

    /**
     * Null until a listener is set; key events are then handled as in the base class alone.
     */
    private OnImeBackListener backListener;

    public EditTextBackEvent(Context context) {
        super(context);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Static form of setOnEditTextImeBackListener; it replaces any listener already on the field.
     */
    public static void attachImeBackListener(EditTextBackEvent _editText, OnImeBackListener _listener) {
        _editText.setOnEditTextImeBackListener(_listener);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme runs before the input method handles the key, so Back is seen here even
        // while the keyboard is showing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the release is reported, so one press gives one callback rather than one for
            // down and one for up.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (backListener != null) {
                    backListener.onImeBack(this, getText().toString());
                }
            }
        }
        // The event is always passed on and never consumed, so the keyboard still closes as usual
        // after the callback.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnEditTextImeBackListener(OnImeBackListener _listener) {
        backListener = _listener;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Moves the cursor to the end so that text set from code, such as a restored value, can be
        // added to at once.
        setSelection(text.length());
    }

    public interface OnImeBackListener {
        void onImeBack(EditTextBackEvent ctrl, String text);
    }
}
