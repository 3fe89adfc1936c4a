@file:JvmName("CollectionExtensionsKt")

package com.quadaro.meistertask.util.toolbar

import androidx.collection.LongSparseArray
import com.quadaro.shared.model.BaseMeisterModel

/**
 * Like Android's containsKey but for kotlin methods
 */
fun <T> LongSparseArray<T>.containsKey(key: Long) = indexOfKey(key) >= 0

/**
 * Case insensitive sorting of Strings
 */
fun <Model : BaseMeisterModel, R : Comparable<R>> Iterable<Model>.sortByString(selector: (Model) -> String?): java.util.ArrayList<Model> =
    ArrayList(this.sortedWith(Comparator { o1, o2 ->
        compareValues(selector(o1)?.toLowerCase(), selector(o2)?.toLowerCase())
    }))

/**
 * Same as find but returns index instead of object
 */
fun <T> Iterable<T>.findIndex(predicate: (T) -> Boolean): Int = indexOf(firstOrNull(predicate))
