/*
 * Holds the attachments shown in one task detail row and rebuilds their thumbnails inside a
 * LinearLayout through the static bindAttachments. Because the constructor registers the instance
 * as a download listener, finished or failed downloads for any attachment arrive at onDownloaded
 * or onFailed. Both funnel into one id lookup, which raises a property change only when the id
 * belongs to this row's list.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.meistertask.util.AttachmentManager;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import androidx.core.view.ViewCompat;

import java.io.File;
import java.util.List;

/**
 * Registers itself with the shared attachment utils on construction; unregisterAttachmentListener
 * must be called when the row is discarded, or the instance keeps receiving download callbacks.
 */
public class TaskDetailAdapterAttachmentViewModel extends BaseViewModel implements AttachmentManager.AttachmentListener {
    private List<Attachment> attachments;
    private boolean editable;
    private AttachmentDetails listener;

    TaskDetailAdapterAttachmentViewModel(Bundle bundle, List<Attachment> attachments, boolean editable, AttachmentDetails listener) {
        super(bundle);
        this.attachments = attachments;
        this.listener = listener;
        this.editable = editable;

        Meistertask.getAttachmentUtils().addListener(this);
    }

    /**
     * Clears the container first, so repeated binds never stack views, and a null or empty list
     * leaves it empty. Each attachment gets a square view of card_img_size with a left margin of
     * attachments_margin_right. The view is added to the parent before setupWithAttachment runs,
     * and every view shares the transition name sharedAttachment.
     */
    public static void bindAttachments(LinearLayout parentView, List<Attachment> attachments, AttachmentDetails listener, boolean makeClickable) {
        parentView.removeAllViews();

        if (attachments != null && attachments.size() != 0) {
            Resources res = parentView.getContext().getResources();
            final int SIZE_ATT = (int) res.getDimension(R.dimen.card_img_size);
            final int MARGIN_ATT = (int) res.getDimension(R.dimen.attachments_margin_right);
            int i = 0;
            int attSize = attachments.size();

            while (i < attSize) {
                LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(SIZE_ATT, SIZE_ATT);
                lpImage.setMargins(MARGIN_ATT, 0, 0, 0);
                final Attachment att = attachments.get(i);
                final AttachmentView attview = new AttachmentView(parentView.getContext());
                attview.setLayoutParams(lpImage);

                // Copying the index before the increment gives each click lambda its own position:
                // the first attachment reports 0, the second 1.
                int position = i++;
                attview.setTransitionName("sharedAttachment");
                ViewCompat.setElevation(attview, 0f);
                parentView.addView(attview);
                attview.setupWithAttachment(att);
                // Taps always reach the listener; long taps are wired only when makeClickable is
                // true.
                attview.setOnClickListener(v -> listener.onAttachmentClick(attview, att, position));

                if (makeClickable) {
                    attview.setOnLongClickListener(v -> {
                        listener.onAttachmentLongClick(attview, att);
                        return true;
                    });
                }
            }
        }
    }

    /**
     * Scans the list by internal-or-remote id. Ids not in this row are ignored, and a match raises
     * a single change even if the id appears twice.
     */
    private void onAttachmentChanged(long id) {
        int attSize = attachments.size();
        int i = 0;
        while(i < attSize) {
            Attachment attachment = attachments.get(i);
            if (attachment.getInternalOrRemoteId() == id) {
                notifyPropertyChanged(0);
                return;
            }
            i++;
        }
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public AttachmentDetails getListener() {
        return listener;
    }

    public boolean isEditable() {
        return editable;
    }

    public void unregisterAttachmentListener() {
        Meistertask.getAttachmentUtils().removeListener(this);
    }

    @Override
    public void onFailed(long attachmentId) {
        onAttachmentChanged(attachmentId);
    }

    /**
     * The delivered file is not used here; only the id matters.
     */
    @Override
    public void onDownloaded(long attachmentId, File details) {
        onAttachmentChanged(attachmentId);
    }
}
