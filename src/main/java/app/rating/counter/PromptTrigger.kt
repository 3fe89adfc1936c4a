/*
 * Contract for a counter that reports a reached threshold and can be reset.
 */
package app.rating.counter

interface PromptTrigger {

    fun isThresholdReached(): Boolean

    fun reset()

}
