/*
 * Base type for a person list item binding: it holds the avatar and subtitle views plus the person
 * and user name, and leaves the setters to subclasses.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.shared.model.Person;

public abstract class PersonItemBinding2 extends ViewDataBinding {

    protected String userName;
    protected Person person;
    public final AvatarView avatar;
    public final TextView subtitleView;
    /**
     * Of the four views passed in, only the avatar and the last text view are kept, the latter as
     * subtitleView.
     */
    protected PersonItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView AvatarView, ImageView AvatarViewImage, TextView AvatarViewSubtitle, TextView EmployeeNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = AvatarView;
        this.subtitleView = EmployeeNameView;
    }
    public abstract void setUserName(String UserName);

    public abstract void setPerson(Person Person);

    public Person getPerson() {
        return person;
    }
}
