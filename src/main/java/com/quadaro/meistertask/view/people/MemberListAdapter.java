/*
 * Recycler adapter over a mixed list of Person objects and plain strings, each wrapped in a fresh
 * MemberViewModel at bind time. Additions and removals update the list and send the matching
 * change notifications. The two click handlers set on each row pass that row's item to the action
 * listener, one reporting a click and the other a removal.
 */
package com.quadaro.meistertask.view.people;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.databinding.MemberItemBinding2;
import com.quadaro.meistertask.view.adapter.viewmodels.MemberViewModel;
import com.quadaro.shared.model.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of members.
 * Items are either persons or strings that are under consideration to be added as persons.
 */

public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public interface MemberActionListener {

        void onItemClicked(Object object);

        void onItemRemoved(Object object);
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        public MemberItemBinding2 binding;

        MemberViewHolder(MemberItemBinding2 binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    /**
     * Only Person and String entries may be added, because onBindViewHolder casts every non-Person
     * item to String.
     */
    private List<Object> items = new ArrayList<>();
    private MemberActionListener listener;
    private Boolean selectable;

    public MemberListAdapter() {
        this(false, null);
    }

    public MemberListAdapter(Boolean isSelectable, MemberActionListener listener) {
        selectable = isSelectable;
        this.listener = listener;
    }

    public void addPerson(Person person) {
        add(person);
    }

    public void addPersons(List<Person> persons) {
        items.addAll(persons);
        notifyDataSetChanged();
    }

    public void removePerson(Person person) {
        remove(person);
    }

    public void addText(String text) {
        this.add(text);
    }

    public void add(Object item) {
        items.add(item);
        notifyItemInserted(items.size()-1);
    }

    public void removeText(String text) {
        remove(text);
    }

    /**
     * The item must be present: indexOf returns -1 otherwise, and List.remove(-1) throws. The
     * range change rebinds the rows after the removed one, whose click handlers hold positions
     * captured at bind time.
     */
    public void remove(Object item) {
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        MemberViewHolder holder = (MemberViewHolder) rawHolder;
        MemberItemBinding2 binding = holder.binding;

        Object item = items.get(position);
        if (item instanceof Person) {
            Person person = (Person)item;
            MemberViewModel viewModel = new MemberViewModel(null, person);
            binding.setViewModel(viewModel);
        } else {
            String text = (String)item;
            MemberViewModel viewModel = new MemberViewModel(null, text);
            binding.setViewModel(viewModel);
        }

        // Both handlers read the item at the position captured for this bind, so they rely on rows
        // being rebound after the list changes.
        binding.setSecondaryClickListener(view -> {
            if (listener != null) {
                listener.onItemClicked(items.get(position));
            }
        });

        // The main click reports the item as removed, while the secondary click above reports it
        // as clicked.
        binding.setClickListener(view -> {
            if (listener != null) {
                listener.onItemRemoved(items.get(position));
            }
        });

        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is a MemberViewHolder, which the unchecked cast in onBindViewHolder relies
        // on; the selectable flag is set once here, not on each bind.
        MemberItemBinding2 binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558473, parent, false);
        binding.setSelected(selectable);
        return new MemberViewHolder(binding);
    }
}
