/*
 * Adapts a function to a BroadcastReceiver: each onReceive call passes its context and intent,
 * either possibly null, unchanged to the function given at construction.
 */
package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * BroadcastReceiver that simplifies the Lambda construct.
 */
class LambdaBroadcastReceiver(onReceiveLambda: (context: Context?, intent: Intent?) -> Unit) : BroadcastReceiver() {
    private val onReceiveCallback: (context: Context?, intent: Intent?) -> Unit = onReceiveLambda

    override fun onReceive(context: Context?, intent: Intent?) {
        onReceiveCallback.invoke(context, intent)
    }
}
