/*
 * Converts any exception to a StoreException, returning existing ones unchanged instead of nesting
 * them.
 */
@file:JvmName("StoreExceptionKt")

package com.quadaro.meisterkit.topmindkit.storemind.model

fun Exception.storeException(additionalInfo: String? = null): StoreException {
    return (this as? StoreException) ?: StoreException(this, additionalInfo)
}
