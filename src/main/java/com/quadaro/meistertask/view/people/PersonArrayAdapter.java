/*
 * Drop-down adapter of persons with prefix search: the displayed list held by ArrayAdapter is
 * replaced by the filter results, while allPersons keeps every person added, so each new search
 * runs over the full set. The filter matches the search text case-insensitively against the start
 * of the full name, first name, last name or email. It then sorts the hits by display name and
 * publishes them on the adapter.
 */
package com.quadaro.meistertask.view.people;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.toolbar.CollectionExtensionsKt;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.shared.model.Person;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PersonArrayAdapter extends ArrayAdapter<Person>
{
    private List<Person> allPersons;
    private List<Person> filteredPersons = new ArrayList<>();

    /**
     * Constructor
     *
     * @param context             Context
     * @param persons             Persons
     */
    public PersonArrayAdapter(Context context, List<Person> persons)
    {
        super(context, 2131558479, persons);

        // A separate copy, so clearing the displayed list while publishing results leaves the
        // search source intact.
        allPersons = new ArrayList<>(persons);
    }

    @Override
    public void addAll(Collection<? extends Person> collection) {
        super.addAll(collection);

        // The filter source and the displayed list both get this collection appended.
        allPersons.addAll(collection);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }


    private Filter filter = new Filter() {

        // A chosen person is turned into text as the full name.
        @Override
        public String convertResultToString(Object resultValue) {
            return ((Person)resultValue).getFullName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence currentChars) {
            FilterResults results = new FilterResults();

            // A null search text yields zero results, which publishResults ignores, leaving the
            // current list on screen.
            if (currentChars != null) {
                // The shared list is emptied on each run so hits from the previous search do not
                // carry over.
                filteredPersons.clear();

                String searchText = currentChars.toString().toLowerCase();
                for (Person person : allPersons) {

                    boolean hasMatch = false;
                    // getFullName is called without a null check, while the other fields are
                    // skipped when null. For example, the text "Mi" becomes "mi" and matches a
                    // person whose last name is "Mills".
                    if (person.getFullName().toLowerCase().startsWith(searchText)) {
                        hasMatch = true;
                    } else if (person.firstname != null && person.firstname.toLowerCase().startsWith(searchText)) {
                        hasMatch = true;
                    } else if (person.lastname != null && person.lastname.toLowerCase().startsWith(searchText)) {
                        hasMatch = true;
                    } else if (person.email != null && person.email.toLowerCase().startsWith(searchText)) {
                        hasMatch = true;
                    }

                    if (hasMatch) {
                        filteredPersons.add(person);
                    }
                }

                ArrayList resultPersons = CollectionExtensionsKt.sortByString(filteredPersons, Person::getDisplayName);

                results.values = resultPersons;
                results.count = resultPersons.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // A search with no match also leaves the previous list showing, since only a positive
            // count replaces it.
            if (filterResults != null && filterResults.count > 0) {

                List<Person> finalResults = new ArrayList<>((ArrayList) filterResults.values);

                clear();
                for (Person person : finalResults) {
                    add(person);
                }

                notifyDataSetChanged();
            }
        }
    };


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, using the same layout id that was passed to the superclass
            // constructor.
            v = vi.inflate(2131558479, null);
        }

        Person person = getItem(position);

        if (person != null) {
            TextView name = v.findViewById(R.id.assignee_name);
            if (name != null) {
                name.setText(String.valueOf(person.getDisplayName()));
            }

            AvatarView avatar = v.findViewById(R.id.assignee_image);
            if (avatar != null) {
                avatar.setupWithPerson(person);
            }
        }

        return v;
    }
}
