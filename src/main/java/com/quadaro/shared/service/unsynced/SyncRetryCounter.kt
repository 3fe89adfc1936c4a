/*
 * Process-wide attempt counter; isLimitExceeded becomes true after the sixth increment and stays
 * true until reset sets it back to zero.
 */
package com.quadaro.shared.service.unsynced

object SyncRetryCounter {
    val instance: SyncRetryCounter get() = this
    private var attempts = 0
    
    fun increment() {
        attempts++
    }
    
    fun isLimitExceeded(): Boolean = attempts > 5
    
    fun reset() {
        attempts = 0
    }
}
