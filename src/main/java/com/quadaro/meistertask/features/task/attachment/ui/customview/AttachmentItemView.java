/*
 * Shows one attachment as a page, with a preview and a single action button. Each constructor ends
 * up in the three-argument one, which inflates the layout and finds both child views. setContent
 * must then be called, because it stores the attachment and tags this view with the attachment's
 * remoteId so that outside listeners can find the page. It also binds the preview and wires the
 * button. updateActionButton turns the attachment's source and download state into the button's
 * look, and listeners call it again whenever that state changes.
 */
package com.quadaro.meistertask.features.task.attachment.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.Attachment_ExtensionKt;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.shared.model.Attachment;

/**
 * View to show Attachment Item in {@link com.quadaro.meistertask.features.task.attachment.ui.AttachmentOverviewFragment}
 */
public class AttachmentItemView extends LinearLayout {
    private Button actionButton;
    /**
     * Null until setContent runs, and while it is null updateActionButton does nothing.
     */
    private Attachment attachment;
    private AttachmentView attachmentView;

    public AttachmentItemView(Context context) {
        this(context, null);
    }

    public void setContent(final Attachment attachment) {
        this.attachment = attachment;
        // AttachmentOverviewModel finds this view through this tag when it refreshes after a
        // download or upload event.
        setTag(attachment.remoteId);
        attachmentView.bindAttachment(attachment, true);
        updateActionButton();
        actionButton.setOnClickListener(v -> {
            // Source 3 attachments are downloaded in the app, and a downloaded one shows Delete,
            // which removes the local copy. Any other source is opened by URL through ACTION_VIEW.
            if (this.attachment.source.intValue() == 3) {
                if (Attachment_ExtensionKt.getState(attachment) == Attachment.State.Completed) {
                    Meistertask.getAttachmentUtils().getLocalFile(attachment).delete();
                } else {
                    Meistertask.getAttachmentUtils().download(attachment);
                }
                // Redraws at once after a delete or a download request, and later state changes
                // arrive through outside calls to updateActionButton.
                updateActionButton();
            } else if (attachment.urlString != null) {
                // Runs only for sources other than 3, and when there is no URL the click does
                // nothing.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.urlString)));
            }
        });
    }

    public AttachmentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachmentItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Passing true attaches the inflated layout to this view, so the child lookups below
        // search inside this view.
        LinearLayout view = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.v_attachment_item_overview, this, true);
        attachmentView = view.findViewById(R.id.attachment_view);
        actionButton = view.findViewById(R.id.action_button);
    }

    public void updateActionButton() {
        if (attachment == null) {
            return;
        }

        // Only source 3 changes the background and visibility, while other sources just set the
        // text to Open.
        if (attachment.source.intValue() == 3) {
            Attachment.State state = Attachment_ExtensionKt.getState(attachment);
            attachmentView.updateLoadingState(attachment);
            // Completed shows a red Delete button, and an active download or upload hides the
            // button but keeps its space. Any other state shows a green Download button.
            if (state == Attachment.State.Completed) {
                actionButton.setBackgroundResource(R.drawable.redbutton);
                actionButton.setText(R.string.delete);
                actionButton.setVisibility(VISIBLE);
            } else if (state == Attachment.State.Download || state == Attachment.State.Upload) {
                actionButton.setBackgroundResource(R.drawable.greyentry);
                actionButton.setVisibility(INVISIBLE);
            } else {
                actionButton.setBackgroundResource(R.drawable.greenbutton);
                actionButton.setText(R.string.download);
                actionButton.setVisibility(VISIBLE);
            }
        } else {
            actionButton.setText(R.string.open);
        }
    }
}
