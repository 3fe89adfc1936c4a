/*
 * Recycler adapter for choosing a single person, with an optional extra view from the factory
 * placed at adapter position 0. The selection is kept as a remote id, with -1 meaning none. Each
 * row gets an AssigneeViewModel whose listener is this adapter, so row clicks come back to
 * onSelected, which updates selectedId, asks or tells the SelectionListener and refreshes the
 * affected rows.
 */
package com.quadaro.meistertask.view.people;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.databinding.AssigneeBinding2;
import com.quadaro.meistertask.view.adapter.viewmodels.AssigneeViewModel;
import com.quadaro.shared.model.Person;

import java.util.ArrayList;
import java.util.List;

public class PersonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AssigneeViewModel.AssigneeSelectionListener
{
    public interface SelectionListener
    {
        void onPersonSelected(Person person);

        boolean shouldDeselect(Person person);
    }

    public interface FooterViewFactory
    {
        View createView(ViewGroup parent);
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder
    {
        public AssigneeBinding2 binding;

        PersonViewHolder(AssigneeBinding2 binding)
        {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder
    {
        FooterViewHolder(View view)
        {
            super(view);
        }
    }

    private static int TYPE_HEADER = 0;
    private static int TYPE_ITEM = 1;

    private List<Person> persons = new ArrayList<>();
    /**
     * -1 means no selection; the value is compared with each person's remoteId when binding.
     */
    private long selectedId = -1;
    private SelectionListener selectionListener;

    private FooterViewFactory viewFactory;

    public PersonListAdapter(SelectionListener selectionListener)
    {
        this.selectionListener = selectionListener;
        // Row ids come from getItemId, which returns the person's remoteId.
        this.setHasStableIds(true);
    }

    public PersonListAdapter(SelectionListener selectionListener, FooterViewFactory viewFactory)
    {
        this.selectionListener = selectionListener;
        this.viewFactory = viewFactory;
        this.setHasStableIds(true);
    }

    /**
     * Sends no change notification, so bound rows show the old selection until they are rebound.
     */
    public void setSelectedId(long selectedId)
    {
        this.selectedId = selectedId;
    }

    public void setPersonsWithSelection(List<Person> persons, long selectedId)
    {
        // The caller's list is kept by reference, not copied.
        this.persons = persons;
        this.selectedId = selectedId;

        notifyDataSetChanged();
    }

    public void setPersons(List<Person> persons)
    {
        this.persons = persons;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        // One extra row is counted for the factory view when a factory exists.
        if (this.viewFactory == null)
            return persons.size();
        else
            return persons.size() + 1;
    }

    @Override
    public long getItemId(int position)
    {
        int dataPosition = this.toDataPosition(position);
        // The factory row at position 0 maps to data position -1 and gets the id -1.
        if (dataPosition < 0) return -1;
        return persons.get(dataPosition).remoteId;
    }

    private int toDataPosition(int position)
    {
        // Example with a factory: adapter position 3 maps to persons index 2, and
        // toAdapterPosition does the reverse.
        if (this.viewFactory == null)
            return position;
        else
            return position - 1;
    }

    private int toAdapterPosition(int position)
    {
        if (this.viewFactory == null)
            return position;
        else
            return position + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        if (this.viewFactory != null && position == 0)
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position)
    {
        if (rawHolder instanceof PersonViewHolder) {
            PersonViewHolder holder = (PersonViewHolder) rawHolder;
            AssigneeBinding2 binding = holder.binding;

            Person person = persons.get(toDataPosition(position));
            AssigneeViewModel viewModel = new AssigneeViewModel(person, this,  selectedId == person.remoteId);
            binding.setViewModel(viewModel);

            binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM){
            AssigneeBinding2 binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558454, parent, false);
            return new PersonViewHolder(binding);
        } else {
            // Only reached for the position 0 type, which getItemViewType returns only when a
            // factory exists.
            return new FooterViewHolder(this.viewFactory.createView(parent));
        }
    }

    @Override
    public void onSelected(Person person)
    {
        // Tapping the person who is already selected clears the selection only if the listener
        // agrees; onPersonSelected is not called in this branch.
        if (selectedId == person.remoteId) {
            if (this.selectionListener.shouldDeselect(person)) {
                this.selectedId = -1;
                notifyItemChanged(toAdapterPosition(this.persons.indexOf(person)));
            }

        } else {
            // Deselect old
            if (selectedId >= 0) {
                // Finds the previously selected row by remoteId so it can be rebound as unselected
                // before the new one is marked.
                for (int i = 0; i < persons.size(); i++) {
                    Person p = persons.get(i);
                    if (p.remoteId == selectedId) {
                        selectedId = -1;
                        notifyItemChanged(toAdapterPosition(i));
                        break;
                    }
                }
            }
            // Select new
            this.selectedId = person.remoteId;
            // The listener is told before the new row's refresh is queued; the person is located
            // by indexOf and shifted past the factory row.
            this.selectionListener.onPersonSelected(person);
            notifyItemChanged(toAdapterPosition(this.persons.indexOf(person)));
        }
    }
}
