package com.quadaro.meistertask.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

/**
 * EditText that tracks the watchers added to it so they can be removed together, and that commits
 * text on back or focus loss.
 */
public class FocusControlEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    /**
     * Holds only watchers added through this class. It stays null until the first add and after
     * clearWatchers.
     */
    private ArrayList<TextWatcher> watchers = null;

    /**
     * Removes all TextWatchers that were added through addTextChangedListener.
     */
    public void clearWatchers() {
        if (watchers != null) {
            for (TextWatcher w : watchers) {
                super.removeTextChangedListener(w);
            }
            watchers.clear();
            watchers = null;
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watchers == null) {
            watchers = new ArrayList<TextWatcher>();
        }
        watchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (watchers != null) {
            // Removes one occurrence. The watcher is still passed to super even if it was not
            // tracked.
            int i = watchers.indexOf(watcher);
            if (i >= 0) {
                watchers.remove(i);
            }
        }
        super.removeTextChangedListener(watcher);
    }


    private OnEditTextBackClickListener backClickListener;
    private OnFocusChangeListener focusListener;

    public FocusControlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* Callback Interface for when the text is changed and committed */
    public interface OnEditTextBackClickListener {
        /**
         * Callback when the text was changed and then confirmed by the user
         *
         * @param committedValue The committed Text
         */
        public void onTextCommitted(String committedValue);

        /**
         * Callback when the focus was gotten after returning to the EditText
         */
        public void onFocusGained();
    }

    /**
     * Sets a Listener that will be called when the focus changes
     *
     * @param onFocusChangeListener The Listener that will be informed
     *                              about the focus changes
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Registers this view as the real listener, so onFocusChange below runs and then forwards
        // to the given one. Passing null still keeps this view registered.
        super.setOnFocusChangeListener(this);
        focusListener = onFocusChangeListener;
    }

    /**
     * Sets a Listener that will be called when the user pressed "back"
     *
     * @param listener The Listener which is informed about the value the
     *                 user entered and also a callback when the focus was regained
     */
    public void setOnEditTextBackClickListener(OnEditTextBackClickListener listener) {
        backClickListener = listener;
    }

    /**
     * Clears the focus and commits the text when the back key is pressed.
     *
     * @param keyCode The HardwareCode for the key pressed
     * @param event   The KeyEvent
     * @return always false, the event is not consumed
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // When this view is registered as focus listener, clearFocus also commits through
        // onFocusChange, so the text is committed here only when that does not happen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            boolean commitsOnFocusLoss = hasFocus() && getOnFocusChangeListener() == this;
            clearFocus();
            if (backClickListener != null && !commitsOnFocusLoss) {
                backClickListener.onTextCommitted(getText().toString());
            }
        }
        // Not consuming the event lets the input method still handle back.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (backClickListener != null) {
            // Losing focus commits the current text, and gaining focus reports onFocusGained.
            if (hasFocus == false) {
                backClickListener.onTextCommitted(getText().toString());
            } else {
                backClickListener.onFocusGained();
            }
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }
}
