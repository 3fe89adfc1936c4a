/*
 * Abstract binding base that only keeps a Person and a boxed, possibly null selected flag as
 * protected fields for subclasses.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.shared.model.Person;

public abstract class PersonBinding extends ViewDataBinding {

    protected Person mPerson;
    protected Boolean mSelected;

    protected PersonBinding(Object o, View view, int i) {
        super(o, view, i);
    }
}
