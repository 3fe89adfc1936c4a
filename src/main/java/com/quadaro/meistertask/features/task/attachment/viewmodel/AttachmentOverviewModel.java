/*
 * Drives the attachment pager and keeps each page's action button in line with download and upload
 * progress. Each download or upload callback passes an id to refreshItemByTag, which finds the
 * page tagged with that id and calls updateActionButton on it. onDestroy removes this object from
 * both the attachment utility and the upload manager so that no callbacks arrive afterwards.
 */
package com.quadaro.meistertask.features.task.attachment.viewmodel;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.viewpager.widget.ViewPager;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.features.task.attachment.ui.customview.AttachmentItemView;
import com.quadaro.meistertask.util.AttachmentManager;
import com.quadaro.shared.mvvm.viewmodel.ViewPagerViewModel;

import app.util.UploadManager;
import app.util.UploadableFile;

import java.io.File;

/**
 * Viewmodel with logic for displaying list of attachments in viewpager. Responsible for refreshing the views after changes in downloading or uploading status
 * {@link com.quadaro.meistertask.features.task.attachment.ui.AttachmentOverviewFragment}
 */
public class AttachmentOverviewModel extends ViewPagerViewModel implements AttachmentManager.AttachmentListener, UploadManager.UploadListener {
    /**
     * While this is null, refreshItemByTag does nothing.
     */
    private ViewPager viewPager;

    @Override
    public boolean allowsBack() {
        return true;
    }

    @Override
    public boolean inflateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // do not present any options menu, like default one with back and cancel
        menu.clear();
        return true;
    }

    /**
     * The id is boxed to a Long and matched against each view's tag with equals, so only a tag
     * holding an equal Long matches.
     */
    private void refreshItemByTag(long uploadId) {
        if (viewPager != null) {
            AttachmentItemView itemView = viewPager.findViewWithTag(uploadId);
            // A page that is not currently created is skipped here, and it gets its current state
            // from updateActionButton inside setContent when it is bound.
            if (itemView != null) {
                itemView.updateActionButton();
            }
        }
    }

    @Override
    public void onFailed(long attachmentId) {
        refreshItemByTag(attachmentId);
    }

    @Override
    public void onDownloaded(long attachmentId, File file) {
        refreshItemByTag(attachmentId);
    }

    @Override
    public void onUploadQueued(UploadableFile uploadableFile) {
        // Upload events are matched by the file's remote id, which is the same kind of key the
        // page uses as its tag.
        refreshItemByTag(uploadableFile.getRemoteId());
    }

    @Override
    public void onUploadFinished(UploadableFile uploadableFile, boolean cancelled) {
        refreshItemByTag(uploadableFile.getRemoteId());
    }

    @Override
    public void onUploadRemoved(UploadableFile uploadableFile) {
        refreshItemByTag(uploadableFile.getRemoteId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Meistertask.getAttachmentUtils().removeListener(this);
        // Both removals are needed, because this object receives callbacks from both the
        // attachment utility and the upload manager.
        UploadManager.Companion.removeListener(this);
    }
}
