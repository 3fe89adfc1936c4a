/*
 * Row model for a member entry built either from a Person or from a bare name; the title is the
 * person's full name when a person is present, otherwise the stored name.
 */
package com.quadaro.meistertask.view.adapter.viewmodels;

import android.os.Bundle;

import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class MemberViewModel extends BaseViewModel {

    private Person person;
    private String name;

    public MemberViewModel(Bundle savedInstanceState, Person person) {
        super(savedInstanceState);
        this.person = person;

    }

    public MemberViewModel(String token, String firstname, String lastname, String email) {
        super(null);
        this.person = new Person(firstname, token, lastname, email);

    }

    /**
     * Leaves person null, so getPerson returns null and getTitle falls back to this name.
     */
    public MemberViewModel(Bundle savedInstanceState, String name){
        super(savedInstanceState);
        this.name = name;
    }

    @Override
    public String getTitle() {
        if (person == null) return name;

        return person.getFullName();
    }


    public Person getPerson(){
        return person;
    }
}
