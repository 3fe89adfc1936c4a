/*
 * Default click action that does nothing until a real one is set.
 */
package com.quadaro.meistertask.features.settings.g

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // NOOP
    }
}
