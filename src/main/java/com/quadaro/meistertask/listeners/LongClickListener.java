package com.quadaro.meistertask.listeners;

import android.view.View;

/**
 * Forwards long clicks to the callback, together with the position this listener was created with.
 */
public final class LongClickListener implements View.OnLongClickListener {
    /**
     * Fixed at construction; if the item moves, a new listener is needed so the callback gets the
     * current position.
     */
    final LongClickCallback callback;
    final int position;

    /**
     * Constructor
     *
     * @param callback callback to forward the events to
     * @param position position passed along with each event
     */
    public LongClickListener(LongClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // The callback's return value goes straight back to the framework, so returning true
        // consumes the long click and stops a normal click from following.
        return callback.onItemLongClick(position, view);
    }

    /**
     * Receives the long clicks together with the listener's position
     */
    public interface LongClickCallback {
        /**
         * Receives a long click
         *
         * @param position position of the listener that received the event
         * @param view view which was clicked
         * @return boolean indicating if the event has been consumed and should not be propagated
         */
        boolean onItemLongClick(int position, View view);
    }
}
