/*
 * Header row model holding a title, a count label and two independent click paths: onClick
 * forwards the checker object to the list-item listener when its condition holds, and
 * dispatchClick forwards to an optional View.OnClickListener that is set later.
 */
package com.quadaro.meistertask.view.adapter.viewmodels;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.quadaro.meistertask.view.drag.ListItemBase;
import com.quadaro.meistertask.view.drag.ListItemListener;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class TaskHeaderAdapterViewModel extends BaseViewModel
{
    /**
     * An observable field, so a binding that watches it updates whenever its value is set.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    private String title;
    private String countText;
    private ListItemListener actionHandler;
    private ListItemBase actionChecker;
    private View.OnClickListener clickListener;


    /**
     * The listener argument is stored as actionHandler, not as clickListener, which only
     * setClickListener fills.
     */
    public TaskHeaderAdapterViewModel(Bundle savedInstanceState, Integer count, String title, ListItemBase actionChecker, ListItemListener clickListener)
    {
        super(savedInstanceState);

        this.title = title == null ? "" : title;
        // Null and zero both give an empty label; a count of 12 gives "12".
        this.countText = (count == null || count == 0) ? "" : String.valueOf(count);
        this.actionHandler = clickListener;
        this.actionChecker = actionChecker;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    /**
     * @return the counter text
     */
    public String getCountText()
    {
        return countText;
    }


    /**
     * @return true if a ListItemListener has been set and the actionChecker allows usage of it
     */
    public boolean isActionAvailable()
    {
        // actionChecker is dereferenced whenever a handler is set, so a handler must come with a
        // non-null checker.
        return actionHandler != null && actionChecker.getTypeId();
    }

    public boolean hasClickListener(){
        return clickListener != null;
    }

    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }



    public void onClick(View v){
        // Uses the same condition as isActionAvailable, so a click only acts when that method
        // returns true.
        if(actionHandler != null && actionChecker.getTypeId())
            actionHandler.onListItemSelected(actionChecker);
    }

    public void dispatchClick(View clickedView){
        if(clickListener != null)
            clickListener.onClick(clickedView);
    }
}
