/*
 * Wraps one Person for a selectable assignee row: the title is the person's display name, or null
 * when there is no person, the selected flag is fixed at construction, and a click hands the
 * person to the selection listener.
 */
package com.quadaro.meistertask.view.adapter.viewmodels;

import android.view.View;

import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class AssigneeViewModel extends BaseViewModel {
    public interface AssigneeSelectionListener {
        void onSelected(Person person);
    }

    private Person person;
    private AssigneeViewModel.AssigneeSelectionListener listener;

    private boolean selected;

    public AssigneeViewModel(Person person, AssigneeViewModel.AssigneeSelectionListener listener, boolean selected){
        super(null);
        this.person = person;
        this.listener = listener;
        this.selected = selected;
    }

    @Override
    public String getTitle() {
        if (person == null) return null;

        return person.getDisplayName();
    }

    public Person getPerson(){
        return person;
    }

    public boolean isSelected(){
        return selected;
    }

    /**
     * There is no null check here, so a listener must be supplied whenever this method can be
     * bound to a click.
     */
    public void onClick(View view){
        listener.onSelected(person);
    }
}
