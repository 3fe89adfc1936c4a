/*
 * Declares a single callback taking an action string and a Context.
 */
package app.dialog

import android.content.Context

interface ActionCallback {

    fun handle(action: String, context: Context)
}
