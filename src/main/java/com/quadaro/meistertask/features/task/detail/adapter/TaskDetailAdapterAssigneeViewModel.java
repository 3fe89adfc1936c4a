/*
 * Backs the assignee row of the task detail list: it exposes the assigned person and a display
 * name, and forwards taps to the listener's onAssigneeClick.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Person;

public class TaskDetailAdapterAssigneeViewModel extends TaskDetailAdapterViewModel {
    private Person person;
    private Context context;
    private AttachmentDetails listener;

    TaskDetailAdapterAssigneeViewModel(Bundle bundle, Person person, Context context, AttachmentDetails listener) {
        super(bundle);
        this.person = person;
        this.context = context;
        this.listener = listener;
    }

    public Person getPerson() {
        return person;
    }

    /**
     * With no person assigned, the name comes from a resource string through the stored context,
     * so the row shows a label instead of null.
     */
    public String getDisplayName() {
        if (person != null) {
            return person.getDisplayName();
        } else {
            return context.getString(R.string.assignee_noperson);
        }
    }

    public void onAssigneeClick(View view) {
        listener.onAssigneeClick();
    }
}
