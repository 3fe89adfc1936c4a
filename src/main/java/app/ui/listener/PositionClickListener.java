package app.ui.listener;

import android.view.View;

/**
 * {@link android.view.View.OnClickListener} that keeps track of a position.
 */
public final class PositionClickListener implements View.OnClickListener {
    /**
     * A handler for click events.
     */
    public interface PositionClickHandler {
        /**
         * Handles a click on a position.
         *
         * @param position A position.
         * @param view     A view.
         */
        void onPositionClick(int position, View view);
    }

    /**
     * The click handler.
     */
    final PositionClickHandler handler;

    /**
     * A position.
     */
    final int position;

    /**
     * Constructor with {@link PositionClickHandler} to be called as the
     * click listener, and the position that needs click tracking.
     *
     * @param handler  A click handler.
     * @param position The position to track.
     */
    public PositionClickListener(PositionClickHandler handler, int position) {
        this.handler = handler;
        // The position is fixed at construction; build a new listener when the item it stands for
        // moves.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null handler throws NullPointerException here on click, not at construction.
        this.handler.onPositionClick(this.position, view);
    }
}
