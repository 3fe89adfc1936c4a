/*
 * Orders persons alphabetically by display name, ignoring case, after casting both arguments to
 * Person.
 */
package com.quadaro.meistertask.features.project.filter.ui

import com.quadaro.shared.model.Person

class PersonNameComparator<T> : Comparator<T> {

    override fun compare(lhs: T, rhs: T): Int = compareValues((lhs as Person).displayName.toLowerCase(), (rhs as Person).displayName.toLowerCase())
}
