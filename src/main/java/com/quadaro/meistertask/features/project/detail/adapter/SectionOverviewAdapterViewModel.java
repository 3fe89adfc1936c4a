/*
 * Carries one section card's data for binding: the section info, the list-wide maximum count, the
 * selection flag and the card's adapter position. The static bind method passes the first three to
 * SectionOverviewView, and onClick reports the position to ItemClickListener.
 */
package com.quadaro.meistertask.features.project.detail.adapter;

import android.os.Bundle;
import android.view.View;

import com.quadaro.meistertask.features.project.detail.ui.view.SectionOverviewView;
import com.quadaro.meistertask.model.SectionOverViewInfo;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class SectionOverviewAdapterViewModel extends BaseViewModel {
    private SectionOverViewInfo sectionInfo;
    private int maxCount;
    private boolean selected;
    private int position;
    private ItemClickListener listener;

    public SectionOverviewAdapterViewModel(Bundle stateArgs, SectionOverViewInfo sectionInfo, int position, int maxCount, boolean selected, ItemClickListener listener) {
        super(stateArgs);
        this.sectionInfo = sectionInfo;
        this.maxCount = maxCount;
        this.selected = selected;
        this.position = position;
        this.listener = listener;
    }

    private int getMaxCount() {
        return maxCount;
    }

    private SectionOverViewInfo getSectionInfo() {
        return sectionInfo;
    }

    /**
     * Static, so it is called with the view and the model as a pair. It is the only place in the
     * shown code that reads the private getters.
     */
    public static void bind(SectionOverviewView sectionOverviewView, SectionOverviewAdapterViewModel viewModel) {
        sectionOverviewView.bind(viewModel.getSectionInfo(), viewModel.getMaxCount(), viewModel.isSelected());
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The position is fixed when the card is bound, so a click reports the index from the last
     * bind. With a null listener the click does nothing.
     */
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
