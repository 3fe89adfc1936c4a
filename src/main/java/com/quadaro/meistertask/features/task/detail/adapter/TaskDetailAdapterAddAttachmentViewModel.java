/*
 * Backs the task detail row that starts adding an attachment: it supplies the row's label and
 * forwards a click to the listener's onAddAttachment.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class TaskDetailAdapterAddAttachmentViewModel extends BaseViewModel {
    private Context context;
    private AttachmentDetails listener;

    TaskDetailAdapterAddAttachmentViewModel(Bundle bundle, Context context, AttachmentDetails listener) {
        super(bundle);
        this.context = context;
        this.listener = listener;
    }

    public String getTitle() {
        // The label is read from the stored context on each call and uppercased with the default
        // locale.
        return context.getString(R.string.create_new_attachment_link).toUpperCase();
    }

    public void onClick(View versionInfoLayout) {
        listener.onAddAttachment();
    }
}
