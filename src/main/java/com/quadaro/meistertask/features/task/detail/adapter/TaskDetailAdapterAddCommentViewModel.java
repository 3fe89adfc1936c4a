/*
 * Backs the add-comment row; it keeps no bundle state, passing null to the base class, and only
 * forwards a click to the listener's onAddComment.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.view.View;

import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class TaskDetailAdapterAddCommentViewModel extends BaseViewModel {

    private AttachmentDetails listener;

    TaskDetailAdapterAddCommentViewModel(AttachmentDetails listener) {
        super(null);

        this.listener = listener;
    }

    public void onClick(View view) {
        listener.onAddComment();
    }
}
