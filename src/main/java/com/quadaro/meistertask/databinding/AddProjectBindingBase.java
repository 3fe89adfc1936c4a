/*
 * Declares the public view references of the add-project binding and the view model field that a
 * subclass fills. The constructor passes the binding component, the root and the observable slot
 * count to ViewDataBinding, then keeps the views that callers reach directly. setViewModel is left
 * to the subclass, which also records the change bits.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.addproject.viewmodel.AddProjectViewModel;

public abstract class AddProjectBindingBase extends androidx.databinding.ViewDataBinding {
    public final ImageButton actionButton;
    public final RecyclerView memberList;
    public final EditText nameInput;
    public final EditText descriptionInput;
    public final LinearLayout peopleContainer;
    public final FlexboxLayout chipsLayout;
    public final RecyclerView iconList;
    public final EditText titleInput;
    public final Toolbar toolbar;
    /**
     * Set by the subclass's setViewModel and read at the start of each bind pass.
     */
    protected AddProjectViewModel mViewModel;

    protected AddProjectBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageButton actionButton
        , AppBarLayout appbar
        , LinearLayout contentLayout
        , RecyclerView memberList
        , EditText nameInput
        , EditText descriptionInput
        , LinearLayout peopleContainer
        , FlexboxLayout chipsLayout
        , RecyclerView iconList
        , EditText titleInput
        , View topDivider
        , Toolbar toolbar
        ) {
        // localFieldCount fixes how many observable slots updateRegistration may use in the
        // subclass.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.memberList = memberList;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.peopleContainer = peopleContainer;
        this.chipsLayout = chipsLayout;
        this.iconList = iconList;
        this.titleInput = titleInput;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(AddProjectViewModel viewModel);

}
