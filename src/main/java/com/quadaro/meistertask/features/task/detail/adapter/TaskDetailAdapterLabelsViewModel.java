package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.view.View;

import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.meistertask.view.LabelTextView;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Label;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * View model for the labels section of a task.
 */
public class TaskDetailAdapterLabelsViewModel extends TaskDetailAdapterViewModel {

    private List<Label> labels;
    private AttachmentDetails actions;

    TaskDetailAdapterLabelsViewModel(Bundle savedInstanceState, List<Label> labels,
        AttachmentDetails actions) {
        super(savedInstanceState);
        this.labels = labels;
        this.actions = actions;
    }

    /**
     * @param layout itself, new LabelViews will be added
     * @param labels to be add to the layout
     */
    public static void setLabels(FlowLayout layout, List<Label> labels) {
        // Clearing first makes a rebind replace the labels instead of appending. One LabelTextView
        // is added per label, in list order. An empty list leaves the layout empty.
        layout.removeAllViews();
        int labelsCount = labels.size();
        LabelTextView labelTextView;
        for (int counter = 0; counter < labelsCount; counter++) {
            labelTextView = new LabelTextView(layout.getContext());
            labelTextView.setLabel(labels.get(counter));
            layout.addView(labelTextView);
        }
    }

    public List<Label> getLabels() {
        return labels;
    }

    /**
     * Requires actions to be non-null, since there is no null check here. The call runs only when
     * isVisible() is true.
     */
    public void onAddLabelClick(View v) {
        if (isVisible()) {
            actions.onLabelsClick();
        }
    }
}
