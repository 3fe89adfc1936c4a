package com.quadaro.meistertask.util

/**
 * Wraps a value that can be taken only once; later calls to [take] return null.
 */
open class OneTimeValue<out T> internal constructor(private val value: T) {

    private var consumed = false

    /**
     * With a nullable T, a null result does not show whether the value was already taken.
     */
    fun take(): T? {
        if (consumed) return null

        consumed = true
        return value
    }
}
