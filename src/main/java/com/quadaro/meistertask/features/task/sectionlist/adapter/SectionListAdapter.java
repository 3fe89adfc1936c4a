/*
 * Shows a list of Section objects in a RecyclerView, one data-bound row per section. setSections
 * replaces the whole list and triggers a full redraw. Each bind wraps the section at that position
 * in a fresh SectionAdapterViewModel that carries the shared listener, so a tap on any row reaches
 * the same SectionClickListener with the tapped section.
 */
package com.quadaro.meistertask.features.task.sectionlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.SectionAdapterBinding;
import com.quadaro.shared.model.Section;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class SectionListAdapter extends RecyclerView.Adapter<SectionListAdapter.SectionViewHolder> {

    private Context context;
    /**
     * The list starts empty, so getItemCount returns 0 until setSections is called.
     */
    private List<Section> sections = new ArrayList<>();
    private SectionClickListener listener;

    public interface SectionClickListener {
        void onSectionClick(Section section);
    }

    public SectionListAdapter(Context context, SectionClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_section, parent, false);
        return new SectionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        SectionAdapterBinding binding = holder.binding;
        // A new view model with no saved state is made on every bind, because a holder is reused
        // for different positions.
        binding.setViewModel(new SectionAdapterViewModel(null, sections.get(position), context, listener));
        // The bindings are applied now instead of on the next frame, so a reused row does not
        // briefly show the previous section.
        binding.executePendingBindings();
    }

    public void setSections(List<Section> sections) {
        // The caller's list itself is stored, not a copy. It must not be null, because
        // getItemCount reads its size.
        this.sections = sections;
        Timber.d("Reload Sections in SectionListAdapter from setSections");
        // Every row is rebound, since no per-item change information is available here.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.sections.size();
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        private SectionAdapterBinding binding;

        SectionViewHolder(SectionAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
