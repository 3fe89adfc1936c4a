package com.quadaro.meistertask.listeners;

import android.widget.CompoundButton;

/**
 * Forwards checked changes to the callback, together with the position this listener
 * was created with.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction; if the item moves, a new listener is needed so the callback gets the
     * current position.
     */
    final CheckedChangeCallback callback;
    final int position;

    /**
     * Constructor
     *
     * @param callback callback to forward the events to
     * @param position position passed along with each event
     */
    public CheckedChangeListener(CheckedChangeCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Forwards the raw new state; the callback must compare it against its own model to detect
        // no-op changes.
        callback.onItemChecked(position, compoundButton, checked);
    }

    /**
     * Receives the checked changes together with the listener's position
     */
    public interface CheckedChangeCallback {
        /**
         * Receives a checked change
         *
         * @param position position of the listener that received the event
         * @param comp     component which check has changed
         * @param isChecked comp check new state
         */
        void onItemChecked(int position, CompoundButton comp, boolean isChecked);
    }
}
