/*
 * Builds the flat item list for the background grid and tracks which background is selected.
 * loadItems turns the map of available backgrounds into a header row per group followed by that
 * group's backgrounds, adds an add item after the custom group, and reloads the stored selection.
 * Each background row gets a fresh BackdropAdapterViewModel whose listener is this adapter, so
 * taps and long presses pass the pro check here before reaching the outer listener. The list is
 * only rebuilt in the constructor and in refresh(), so refresh() must be called after storage
 * changes.
 */
package com.quadaro.meistertask.features.backdrop.viewmodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.BackdropAdapterBinding;
import com.quadaro.meistertask.databinding.HeaderBinding;
import com.quadaro.meistertask.features.backdrop.viewmodel.BackgroundSelectionListener;
import com.quadaro.meistertask.model.HeaderItem;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.subscription.MeisterTaskFeature;
import com.quadaro.meistertask.subscription.SubscriptionManager;
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel;
import com.quadaro.meistertask.view.viewholders.PlainViewHolder;

import app.util.LoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for backdrop selection recyclerview. Renders headers, the available backgrounds and an
 * add item after the custom backgrounds
 */
public class BackdropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BackgroundSelectionListener {

    /**
     * Public because the picker's grid layout uses it to give header rows the full width.
     */
    public static final int MODEL_TYPE_HEADER = 1;
    private static final int MODEL_TYPE_BACKGROUND = 2;
    private static final int MODEL_TYPE_ADD_BACKGROUND = 3;
    /**
     * Replaced as a whole by loadItems. An adapter position indexes straight into this list for
     * view type, binding and id.
     */
    private List<ItemModel> items = new ArrayList<>();
    /**
     * Compared with equals, and reset from storage by every loadItems call.
     */
    private Background selectedBackground = null;

    private BackgroundSelectionListener listener;
    private AddBackgroundCallback addCallback;
    private Context context;
    private long projectId;


    public interface AddBackgroundCallback {
        public void onAddClicked();
    }



    public BackdropAdapter(BackgroundSelectionListener listener, AddBackgroundCallback addCallback, Context context, long projectId) {
        this.listener = listener;
        this.addCallback = addCallback;
        this.context = context;
        this.projectId = projectId;
        loadItems(context);

        // Ids are positions, so an id names a slot in the list rather than a particular
        // background.
        setHasStableIds(true);
    }

    @Override
    public void onBackgroundDeleteRequested(Background background) {
        // Non-pro users cannot delete pro backgrounds; they get the upgrade prompt instead.
        if (background.isPro() && !LoginManager.isPro()) {
            SubscriptionManager.Companion.presentPro(context, MeisterTaskFeature.CUSTOM_BACKGROUND_IMAGES);
            return;
        }

        if (listener != null) {
            listener.onBackgroundDeleteRequested(background);
        }
    }


    /** HELPER */

    public boolean isSelected(Background background) {
        return selectedBackground != null && selectedBackground.equals(background);
    }

    public void refresh() {
        // Also resets the selection to the stored one, then redraws every row.
        loadItems(context);
        notifyDataSetChanged();
    }


    /** ADAPTER METHODS */

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case MODEL_TYPE_HEADER: {
                HeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_icon_header, viewGroup, false);
                viewHolder = new HeaderViewHolder(binding);
                break;
            }
            case MODEL_TYPE_BACKGROUND: {
                BackdropAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_backdrop, viewGroup, false);
                viewHolder = new CustomViewHolder(binding);
                break;
            }
            case MODEL_TYPE_ADD_BACKGROUND: {
                View v = LayoutInflater.from(context).inflate(R.layout.backdrop_add, viewGroup, false);
                // The add item has no model to bind; its click goes straight to the add callback.
                v.setOnClickListener(v1 -> addCallback.onAddClicked());

                viewHolder = new PlainViewHolder(v);
                break;
            }


        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof CustomViewHolder) {
            CustomViewHolder customViewHolder = (CustomViewHolder) viewHolder;
            BackdropAdapterBinding binding = customViewHolder.binding;

            Background background = items.get(position).background;
            // Selection is worked out at bind time, so notifyItemChanged on a row is enough to
            // redraw its highlight.
            boolean isSelected = selectedBackground != null && selectedBackground.equals(background);

            // executePendingBindings applies the new view model immediately, so a reused view does
            // not briefly show the previous item.
            binding.setViewModel(new BackdropAdapterViewModel(null, background, isSelected, this));
            binding.executePendingBindings();
        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            HeaderBinding binding = headerViewHolder.binding;

            // Header rows only show the group title taken from the map key.
            binding.setViewModel(new HeaderItemViewModel(null, new HeaderItem(items.get(position).title, false)));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** BACKGROUND SELECTION LISTENER METHOD */

    @Override
    public void onBackgroundSelected(Background newlySelectedBackground) {
        // A null background skips the pro check, still clears the old highlight and is still
        // passed to the listener.
        if (newlySelectedBackground != null && newlySelectedBackground.isPro() && !LoginManager.isPro()) {
            SubscriptionManager.Companion.presentPro(context, MeisterTaskFeature.CUSTOM_BACKGROUND_IMAGES);
            return;
        }

        // remove selection if one was selected
        if (selectedBackground != null) {
            // The old row is redrawn without its highlight. For example, moving from index 4 to
            // index 7 rebinds both rows: row 4 as unselected and row 7 as selected. If the old
            // background is no longer in the list, no row is notified.
            int indexOfSelected = indexOfBackground(selectedBackground);
            if (indexOfSelected >= 0) {
                selectedBackground = newlySelectedBackground;
                notifyItemChanged(indexOfSelected);
            }
        }

        selectedBackground = newlySelectedBackground;

        // add selection to the newly selected one
        if (selectedBackground != null) {
            int indexOfSelected = indexOfBackground(newlySelectedBackground);
            if (indexOfSelected >= 0) {
                notifyItemChanged(indexOfSelected);
            }
        }

        // Forwarded after the highlight change; the picker's view model persists the choice there.
        if (listener != null) {
            listener.onBackgroundSelected(newlySelectedBackground);
        }
    }

    private int indexOfBackground(Background background) {
        int pos = 0;
        for (ItemModel item : items) {
            // Headers and the add item have no background and never match. The loop returns the
            // first equal entry, or -1 when there is none.
            if (item.background != null && item.background.equals(background)) {
                return pos;
            }
            ++pos;
        }
        return -1;
    }

    /** INTERNAL */

    private void loadItems(Context context) {
        // 40 is only the starting capacity; the list grows as needed.
        List<ItemModel> items = new ArrayList<>(40);

        Map<String, List<Background>> availableBackgroundsMap;
        // A projectId of -1 loads the dashboard backgrounds and dashboard selection; any other id
        // loads those of that project.
        if (projectId != -1L) {
            availableBackgroundsMap = Background.getAvailableBackgroundsForProjectID(context, projectId);
            selectedBackground = Background.getBackgroundForProjectWithID(projectId);
        } else {
            availableBackgroundsMap = Background.getAvailableBackgrounds(context);
            selectedBackground = Background.getDashboardBackground();
        }

        // Rows follow the map's iteration order, and each entry key becomes a header title.
        for (Map.Entry<String, List<Background>> entry : availableBackgroundsMap.entrySet()) {
            String header = entry.getKey();
            List<Background> backgrounds = entry.getValue();
            items.add(new ItemModel(MODEL_TYPE_HEADER, header));
            for (int i = 0, size = backgrounds.size(); i < size; ++i) {
                items.add(new ItemModel(MODEL_TYPE_BACKGROUND, backgrounds.get(i)));
            }
            // The add item goes only after the group whose header equals the custom-backgrounds
            // string; without that group there is no add item.
            if (header.equals(context.getString(R.string.dashboard_backgrounds_header_custom))) {
                items.add(new ItemModel(MODEL_TYPE_ADD_BACKGROUND));
            }
        }

        this.items = items;
    }

    /** INNER */

    private class ItemModel {
        /**
         * Header rows set title, background rows set background, and the add row sets neither.
         */
        int viewType;
        String title;
        Background background;

        ItemModel(int type, String title) {
            viewType = type;
            this.title = title;
        }

        ItemModel(int type, Background background) {
            viewType = type;
            this.background = background;
        }

        ItemModel(int type) {
            viewType = type;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderBinding binding;

        HeaderViewHolder(HeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        BackdropAdapterBinding binding;

        CustomViewHolder(BackdropAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
