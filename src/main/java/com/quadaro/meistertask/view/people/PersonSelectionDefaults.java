/*
 * Provides a shouldDeselect answer that ignores both arguments and always returns false.
 */
package com.quadaro.meistertask.view.people;

import com.quadaro.shared.model.Person;

public final class PersonSelectionDefaults
{
    public static boolean shouldDeselect(PersonListAdapter.SelectionListener listener, Person person)
    {
        return false;
    }
}
