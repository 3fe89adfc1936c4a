/*
 * Declares the binding contract for a section-editing layout that keeps the name TextView and the
 * section LinearLayout as public fields and leaves model handling to a subclass's setViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel;

public abstract class AbstractEditSectionBinding extends ViewDataBinding {

    public final TextView nameText;

    public final LinearLayout sectionLayout;

    protected EditSectionViewModel viewModel;

    /**
     * appBarLayout and toolbarTitleText are received but not kept in any field, so only nameText
     * and sectionLayout are reachable through this type.
     */
    protected AbstractEditSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, TextView nameText, LinearLayout sectionLayout
        , TextView toolbarTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.sectionLayout = sectionLayout;
    }

  public abstract void setViewModel(EditSectionViewModel viewModel);

}
