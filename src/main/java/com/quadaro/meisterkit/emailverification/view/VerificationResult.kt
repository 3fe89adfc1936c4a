/*
 * The two outcomes of a resend-email request, shown as toasts.
 */
package com.quadaro.meisterkit.emailverification.view

internal enum class VerificationResult(code: Int) {
    SUCCESSFUL(1),
    FAILED(2)
}
