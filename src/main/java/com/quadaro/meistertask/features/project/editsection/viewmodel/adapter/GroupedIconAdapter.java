/*
 * Shows every section icon in a RecyclerView, grouped under titled headers, and tracks which icon
 * is selected. The constructor reads the icon groups into a static map. A background task then
 * flattens them into the items list, and until that task posts its result the list is empty and
 * nothing is shown. Each icon row gets a fresh IconAdapterViewModel that calls back into
 * onIndicatorSelected, which stores the choice, redraws every row and forwards the indicator to
 * the outer listener. setColorAndIndicator lets the owner set the tint and the selection from
 * outside without that callback.
 */
package com.quadaro.meistertask.features.project.editsection.viewmodel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.HeaderBinding;
import com.quadaro.meistertask.databinding.IconAdapterBinding;
import com.quadaro.meistertask.model.HeaderItem;
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel;
import com.quadaro.meistertask.view.viewholders.ContentBindingViewHolder;
import com.quadaro.meistertask.view.viewholders.PlainViewHolder;
import com.quadaro.shared.model.Section;

import app.util.SectionIcons;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupedIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IconAdapterViewModel.IndicatorListener {

    /**
     * Indicator drawn as selected, compared against each icon row's indicator in onBindViewHolder;
     * it starts at the int default 0 until setColorAndIndicator or a tap sets it.
     */
    private int selectedIndicator;
    /**
     * Tint passed to every icon view model; bindIcon applies it only to the selected icon's
     * background.
     */
    private int color = Color.WHITE;
    private IconAdapterViewModel.IndicatorListener listener;

    /**
     * Static, so each newly constructed adapter replaces the map that every instance reads when
     * building its items.
     */
    private static LinkedHashMap<String, int[]> sectionIcons;

    // View types: 1 header, 2 icon, 3 separator, 4 separator with spacing
    private class ListItem {
        int viewType;
        /**
         * Set only for icon rows (type 2), while title is set only for headers (type 1);
         * separators carry neither.
         */
        int indicator;
        String title;

        ListItem(int viewType) {
            this.viewType = viewType;
        }

        ListItem(int viewType, String title) {
            this.viewType = viewType;
            this.title = title;
        }

        ListItem(int viewType, int indicator) {
            this.viewType = viewType;
            this.indicator = indicator;
        }
    }

    /**
     * Replaced as a whole in onPostExecute and empty until then, so getItemCount is 0 on the first
     * layout.
     */
    private List<ListItem> items = new ArrayList<>();

    public GroupedIconAdapter(Context context, IconAdapterViewModel.IndicatorListener listener) {
        sectionIcons = SectionIcons.getSectionIconGroups(context.getResources());
        this.listener = listener;

        setHasStableIds(true);
        // The list is built off the main thread, and the result is swapped in and announced on the
        // main thread in onPostExecute.
        new BuildItemsTask().execute();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderBinding binding;

        HeaderViewHolder(HeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Flattens the groups in the map's iteration order: header, thin separator, one row per
     * indicator, then a spaced separator. A group of 5 icons thus adds 1 + 1 + 5 + 1 = 8 items.
     * The 80 is only the starting capacity, and the list grows past it.
     */
    private List<ListItem> buildItems() {
        List<ListItem> resultItems = new ArrayList<>(80);
        for(Map.Entry e : sectionIcons.entrySet()) {
            String title = (String) e.getKey();
            int[] indicators = (int[])e.getValue();

            resultItems.add(new ListItem(1, title));
            resultItems.add(new ListItem(3));
            for(int indicator : indicators) {
                resultItems.add(new ListItem(2, indicator));
            }

            resultItems.add(new ListItem(4));
        }

        return resultItems;
    }

    @Override
    public void onIndicatorSelected(int indicator) {
        // A repeat of the current choice returns early, so there is neither a redraw nor a second
        // callback to the outer listener.
        if(selectedIndicator == indicator) return;

        selectedIndicator = indicator;

        // Full refresh because the previously selected row's position is not tracked here; every
        // icon row rebinds against the new selection.
        notifyDataSetChanged();
        listener.onIndicatorSelected(indicator);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item keeps its id only while its place in items stays the
        // same.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    /**
     * Sets both values without calling the outer listener, unlike a tap, then redraws every row.
     */
    public void setColorAndIndicator(int color, int indicator) {
        this.color = color;
        this.selectedIndicator = indicator;

        notifyDataSetChanged();
    }

    class BuildItemsTask extends AsyncTask<Void, Void, List<ListItem>> {
        @Override
        protected List<ListItem> doInBackground(Void... nothing) {
            return buildItems();
        }

        @Override
        protected void onPostExecute(List<ListItem> listItems) {
            // A null result keeps the current list; the refresh is sent either way.
            if(listItems != null) {
                GroupedIconAdapter.this.items = listItems;
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only icon and header rows need data; separator rows keep their layout as inflated.
        if(holder instanceof ContentBindingViewHolder) {
            IconAdapterBinding binding = ((ContentBindingViewHolder) holder).binding;

            int indicator = items.get(position).indicator;
            boolean selected = selectedIndicator == indicator;
            int iconResource =  Section.getIconResourceForIndicator(indicator);

            // Passing this adapter as the listener routes taps through onIndicatorSelected before
            // they reach the outer listener.
            binding.setViewModel(new IconAdapterViewModel(null, iconResource, selected, color, indicator, this));
            binding.executePendingBindings();
        }

        if(holder instanceof HeaderViewHolder) {
            HeaderViewHolder h = (HeaderViewHolder)holder;
            h.binding.setViewModel(new HeaderItemViewModel(null, new HeaderItem(items.get(position).title, false)));
            h.binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 1: {
                HeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_icon_header, parent, false);
                holder = new HeaderViewHolder(binding);
                break;
            }
            case 2: {
                IconAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_icon, parent, false);
                holder = new ContentBindingViewHolder(binding);
                break;
            }
            case 3:
            case 4: {
                View v = LayoutInflater.from(parent.getContext()).inflate(viewType == 4 ? R.layout.list_separator_spacing:R.layout.list_separator, parent, false);
                holder = new PlainViewHolder(v);
                break;
            }
        }

        // Stays null for any view type other than 1 to 4.
        return holder;
    }
}
