/*
 * Shows a task's subscribers as a row of avatars in a FlowLayout and passes the add-subscriber tap
 * to AttachmentDetails. setSubscribers rebuilds the layout's children from the list on each call.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Person;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * View model for the subscribers section of a task.
 */
public class TaskDetailAdapterSubscribersViewModel extends TaskDetailAdapterViewModel {

    private List<Person> subscribers;
    private AttachmentDetails actions;

    TaskDetailAdapterSubscribersViewModel(Bundle savedInstanceState, List<Person> subscribers,
        AttachmentDetails actions) {
        super(savedInstanceState);
        this.subscribers = subscribers;
        this.actions = actions;
    }

    /**
     * @param layout itself, new AvatarViews will be added
     * @param subscribers to be add to the layout
     */
    public static void setSubscribers(FlowLayout layout, List<Person> subscribers) {
        // Old avatars are removed first, so binding again replaces the children instead of adding
        // duplicates.
        layout.removeAllViews();
        Context ctx = layout.getContext();
        // getDimension returns pixels as a float; the cast truncates, so 40.5 px becomes 40.
        int perhapsTheAssigneeViewSize = (int) ctx.getResources().getDimension(R.dimen.subscriber_view_size);
        int perhapsTheAssigneeViewPadding = (int) ctx.getResources().getDimension(R.dimen.subscriber_view_padding);
        int subscribersCount = subscribers.size();
        AvatarView perhapsTheAssigneeView;
        FlowLayout.LayoutParams params;
        for (int counter = 0; counter < subscribersCount; counter++) {
            perhapsTheAssigneeView = new AvatarView(ctx);
            // Every avatar is square, with the same dimension used for width and height and the
            // same padding on all four sides.
            params = new FlowLayout.LayoutParams(perhapsTheAssigneeViewSize, perhapsTheAssigneeViewSize);
            perhapsTheAssigneeView.setLayoutParams(params);
            perhapsTheAssigneeView
                .setPadding(perhapsTheAssigneeViewPadding, perhapsTheAssigneeViewPadding, perhapsTheAssigneeViewPadding,
                    perhapsTheAssigneeViewPadding);
            // Avatars are added in list order; an empty list leaves the layout empty.
            perhapsTheAssigneeView.setupWithPerson(subscribers.get(counter));
            layout.addView(perhapsTheAssigneeView);
        }
    }

    public List<Person> getSubscribers() {
        return subscribers;
    }

    /**
     * Requires actions to be non-null, since there is no null check here. The call runs only when
     * isVisible() is true.
     */
    public void onAddSubscriberClick(View v) {
        if (isVisible()) {
            actions.onSubscribersClick();
        }
    }
}
