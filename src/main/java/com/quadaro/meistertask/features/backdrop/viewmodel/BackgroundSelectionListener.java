package com.quadaro.meistertask.features.backdrop.viewmodel;

import com.quadaro.meistertask.model.background.Background;

/**
 * Callback when a background is selected in the backdrop picker
 */
public interface BackgroundSelectionListener {

    /**
     * Called when the given background was selected
     *
     * @param background newly selected background
     */
    public void onBackgroundSelected(Background background);

    /**
     * User requested to delete a custom background
     * @param background background that will be deleted
     */
    public void onBackgroundDeleteRequested(Background background);
}
