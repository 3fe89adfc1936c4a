/*
 * Abstract binding base holding a MemberViewModel. getModel returns the protected field, which is
 * null until a subclass's setModel stores a model.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.adapter.viewmodels.MemberViewModel;

public abstract class MemberBinding extends ViewDataBinding {

    protected MemberViewModel model;

    protected MemberBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setModel(MemberViewModel model);

    public MemberViewModel getModel() {
        return model;
    }

}
