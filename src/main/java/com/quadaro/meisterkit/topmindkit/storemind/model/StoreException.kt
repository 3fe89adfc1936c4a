/*
 * Wraps store failures in one exception type, either from a StoreError directly or from any other
 * Throwable, which is recorded as UNKNOWN while its message and cause are kept.
 */
package com.quadaro.meisterkit.topmindkit.storemind.model

@Suppress("unused")
class StoreException: Exception {
    val storeError: StoreError
    val additionalInfo: String?

    private var otherCause: Throwable? = null
    private var otherMessage: String? = null

    constructor(storeError: StoreError, additionalInfo: String? = null) {
        this.storeError = storeError
        this.additionalInfo = additionalInfo
    }

    constructor(otherCause: Throwable, additionalInfo: String? = null) : this(StoreError.UNKNOWN, additionalInfo) {
        this.otherCause = otherCause
        otherMessage = otherCause.message
    }

    /**
     * The first constructor never sets otherCause, so super.cause is returned then.
     */
    override val cause: Throwable?
        get() = this.otherCause ?: super.cause

    override val message: String?
        get() = "${this.otherMessage ?: this.storeError.message} ${additionalInfo ?: ""}"

    var activityResultCode: Int? = null
}
