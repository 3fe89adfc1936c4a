/*
 * Shows a short row of section icons for one Section, with the section's current indicator first
 * and marked as selected. Taps arrive in onIndicatorSelected, which writes the new indicator
 * straight into the Section object and redraws only the old and new rows. The order is rebuilt
 * only by the constructor and setSection, so a tap changes which row is highlighted but does not
 * move it.
 */
package com.quadaro.meistertask.features.project.editsection.viewmodel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.IconAdapterBinding;
import com.quadaro.meistertask.view.viewholders.ContentBindingViewHolder;
import com.quadaro.shared.model.Section;

import app.util.SectionIcons;

import java.util.List;

public class SectionIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IconAdapterViewModel.IndicatorListener {

    private Section section;
    private int color;
    private List<Integer> indicators;

    public SectionIconAdapter(Section section) {
        this.section = section;
        this.color = this.section.getColor();

        loadIndicators();

        setHasStableIds(true);
    }

    // Puts the section's current indicator first, followed by all other indicators
    private void loadIndicators() {
        List<Integer> indicatorsCopy = SectionIcons.getSectionIndexes();

        int sectionIcons = indicatorsCopy.size();
        for(int i = 0; i < sectionIcons; i++) {
            if(indicatorsCopy.get(i) == this.section.indicator) {
                indicatorsCopy.remove(i);
                break;
            }
        }

        // Example: indexes [0, 1, 2, 3] with current indicator 2 become [0, 1, 3] and then [2, 0,
        // 1, 3]. If the current indicator is not among the indexes, nothing is removed and the
        // list simply gains it at the front.
        indicatorsCopy.add(0, this.section.indicator);

        indicators = indicatorsCopy;
    }

    public void setSection(Section section) {
        this.section = section;

        loadIndicators();

        notifyDataSetChanged();
    }

    @Override
    public void onIndicatorSelected(int indicator) {
        if(section.indicator == indicator) return;

        int lastIndicator = section.indicator;
        section.indicator = indicator;

        // Positions come from the list order, which a tap does not change, so the row that gained
        // the selection and the row that lost it are each rebound.
        int indicatorPosition = indicators.indexOf(indicator);
        int lastPosition = indicators.indexOf(lastIndicator);
        notifyItemChanged(indicatorPosition);
        notifyItemChanged(lastPosition);
    }

    @Override
    public int getItemCount() {
        // At most 12 icons are shown; because the current indicator sits at position 0, it is
        // always among them.
        return Math.min(12, indicators.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids are the indicator values, so each row's id follows its icon rather than its
        // position.
        return indicators.get(position);
    }

    public void setColor(int color) {
        this.color = color;
        // Only the selected row uses the color when drawn, so only that row is refreshed.
        notifyItemChanged(indicators.indexOf(section.indicator));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconAdapterBinding binding = ((ContentBindingViewHolder) holder).binding;

        int indicator = indicators.get(position);
        // With no section, nothing is marked selected.
        boolean selected = section != null ? section.indicator == indicator : false;
        int iconResource =  Section.getIconResourceForIndicator(indicator);

        binding.setViewModel(new IconAdapterViewModel(null, iconResource, selected, color, indicator, this));
        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_icon, parent, false);
        return new ContentBindingViewHolder(binding);
    }
}
