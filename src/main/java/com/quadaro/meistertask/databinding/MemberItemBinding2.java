/*
 * Binding base for a member row that exposes one image view and holds four variables: the member
 * view model, a nullable Boolean selection state, and a primary and a secondary click listener.
 * Concrete subclasses implement the four setters. No getters are declared, so only subclasses and
 * this package can read the values.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.adapter.viewmodels.MemberViewModel;

public abstract class MemberItemBinding2 extends ViewDataBinding {
    // views
    public final ImageView imageView;
    // variables
    protected MemberViewModel viewModel;
    protected Boolean selected;
    protected View.OnClickListener secondaryClickListener;
    protected View.OnClickListener clickListener;

    protected MemberItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(MemberViewModel viewModel);

    public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

    public abstract void setSelected(Boolean selected);
}
