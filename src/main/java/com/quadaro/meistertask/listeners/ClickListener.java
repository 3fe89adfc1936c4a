package com.quadaro.meistertask.listeners;

import android.view.View;

/**
 * Forwards clicks to the callback, together with the position this listener was created with.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; if the item moves, a new listener is needed so the callback gets the
     * current position.
     */
    final ClickCallback callback;
    final int position;

    /**
     * Constructor
     *
     * @param callback callback to forward the events to
     * @param position position passed along with each event
     */
    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Forwards the position captured at construction, not the view's current adapter position.
        callback.onItemClick(position, view);
    }

    /**
     * Receives the clicks together with the listener's position
     */
    public interface ClickCallback {
        /**
         * Receives a click
         *
         * @param position position of the listener that received the event
         * @param view view which was clicked
         */
        void onItemClick(int position, View view);
    }
}
