/*
 * Shows a strip of section summary cards with an optional trailing add card, and tracks which
 * section is highlighted. The host passes data in through setSectionOverViewInfos. That call
 * selects the first section when nothing is selected yet and recomputes the largest task count,
 * which is handed to every card. As a ViewPager page-change listener, onPageSelected turns the
 * page index into a selection and tells OnAddItemSelectedListener whether the page lies past the
 * last section. Each bind builds a fresh view model holding position, maxCount and selection, so
 * clicks come back by position through the item and add listeners.
 */
package com.quadaro.meistertask.features.project.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadaro.meistertask.databinding.SectionOverviewAddBinding;
import com.quadaro.meistertask.databinding.SectionOverviewAdapterBinding;
import com.quadaro.meistertask.model.SectionOverViewInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import timber.log.Timber;

public class SectionOverviewAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ViewPager.OnPageChangeListener {

    private OnAddItemSelectedListener selectionListener;
    private List<SectionOverViewInfo> sectionInfos;
    /**
     * A value of -1 means no section has been chosen yet. The first non-empty list then adopts its
     * first section's id, and selectSection stores 0 for an index past the last section.
     */
    private long selectedSectionId = -1;
    /**
     * Largest count across all sections, passed to every card. It is recomputed only when the list
     * is replaced; moveSection swaps entries without changing any count.
     */
    private int maxCount;
    private SectionOverviewAdapterViewModel.ItemClickListener itemListener;
    private SectionOverviewAddAdapterViewModel.AddClickListener addListener;
    private boolean showAddItem = true;

    public SectionOverviewAdapter(SectionOverviewAdapterViewModel.ItemClickListener itemListener, SectionOverviewAddAdapterViewModel.AddClickListener addListener, OnAddItemSelectedListener selectionListener) {
        this.sectionInfos = new ArrayList<>();
        this.itemListener = itemListener;
        this.addListener = addListener;
        this.selectionListener = selectionListener;

        setHasStableIds(true);
    }

    /**
     * Linear scan that leaves 0 for an empty list. For counts 3, 7, 5 it starts at 3, rises to 7
     * and keeps 7.
     */
    private void updateMaxCount() {
        if (sectionInfos.size() == 0) {
            maxCount = 0;
        } else {
            maxCount = sectionInfos.get(0).count;
            if (sectionInfos.size() == 1) {
                return;
            }
            for (int i = 1; i < sectionInfos.size(); i++) {
                SectionOverViewInfo info = sectionInfos.get(i);
                if (info.count > maxCount) {
                    maxCount = info.count;
                }
            }
        }
    }

    public void setShowAddItem(boolean showAddItem) {
        // Skips the full refresh when the flag is unchanged, because toggling it adds or removes
        // the last position.
        if (this.showAddItem == showAddItem) {
            return;
        }
        this.showAddItem = showAddItem;
        notifyDataSetChanged();
    }

    public void setSectionOverViewInfos(List<SectionOverViewInfo> sectionInfos) {
        // The caller's list is kept as is rather than copied, so moveSection later swaps elements
        // inside that same list.
        this.sectionInfos = sectionInfos;
        // Only the first non-empty load picks a default, so later reloads keep the current
        // selection.
        if (sectionInfos.size() > 0 && selectedSectionId == -1) {
            selectedSectionId = sectionInfos.get(0).sectionId;
        }
        updateMaxCount();
        Timber.d("Reload Section Overview from setSectionOverViewInfos");
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // sizes + add item
        if (showAddItem) {
            // With 3 sections this reports 4 positions, and the add card sits at index 3.
            return sectionInfos.size() + 1;
        } else {
            return sectionInfos.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // The add card's position equals the section count and gets the fixed id 0; sections use
        // their sectionId as their stable id.
        if (position == sectionInfos.size()) {
            return 0;
        }
        return sectionInfos.get(position).sectionId;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a section card and 2 the add card; onCreateViewHolder branches on the same
        // codes.
        if (position < sectionInfos.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    public void moveSection(int fromPosition, int toPosition) {
        // Both indices must address real sections, so the add card can never be moved or swapped
        // into.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= sectionInfos.size() || toPosition >= sectionInfos.size()) {
            return;
        }
        Collections.swap(sectionInfos, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public boolean isAddItem(int position) {
        return position == sectionInfos.size();
    }

    /**
     * An index at or past the section count, such as the add page at index 3 with 3 sections,
     * stores id 0. A full refresh follows so that both the old and the new highlighted card
     * rebind.
     */
    public void selectSection(int newSelection) {
        if (sectionInfos.size() <= newSelection) {
            selectedSectionId = 0;
        } else {
            selectedSectionId = sectionInfos.get(newSelection).sectionId;
        }

        Timber.d("Reload Section Overview from newSelection");
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < sectionInfos.size()) {
            SectionOverviewAdapterBinding binding = ((OverviewViewHolder) holder).binding;
            SectionOverViewInfo item = sectionInfos.get(position);
            boolean selected = item.sectionId == selectedSectionId;

            // An unsaved section may be selected by its internal id
            if (item.internalId != null && !selected) {
                selected = item.internalId == selectedSectionId;
            }

            binding.setViewModel(new SectionOverviewAdapterViewModel(null, sectionInfos.get(position), position, maxCount, selected, itemListener));
            binding.executePendingBindings();
        } else {
            SectionOverviewAddBinding binding = ((AddViewHolder) holder).binding;
            binding.setViewModel(new SectionOverviewAddAdapterViewModel(null, addListener));
            binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            SectionOverviewAdapterBinding scroll = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558492, parent, false);
            return new OverviewViewHolder(scroll);
        } else {
            SectionOverviewAddBinding add = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558493, parent, false);
            return new AddViewHolder(add);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The selection is updated first, then the listener learns whether the add page was reached.
     * With 3 sections, position 3 gives 3 > 2, which is true.
     */
    @Override
    public void onPageSelected(int position) {
        selectSection(position);
        selectionListener.onAddItemSelected(position > sectionInfos.size() - 1);
    }

    public interface OnAddItemSelectedListener {
        void onAddItemSelected(boolean state);
    }

    public class OverviewViewHolder extends RecyclerView.ViewHolder {
        public SectionOverviewAdapterBinding binding;

        OverviewViewHolder(SectionOverviewAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        public SectionOverviewAddBinding binding;

        AddViewHolder(SectionOverviewAddBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
