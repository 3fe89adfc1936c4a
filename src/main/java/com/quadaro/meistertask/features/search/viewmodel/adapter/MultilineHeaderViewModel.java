package com.quadaro.meistertask.features.search.viewmodel.adapter;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

/**
 * Header item exposing a title through getHeaderTitle and a count through getCount.
 */
public class MultilineHeaderViewModel extends BaseViewModel {

    private String title;

    private int count;


    public String getHeaderTitle() {
        return this.title;
    }

    public int getCount() {
        return this.count;
    }
}
