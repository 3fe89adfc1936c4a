/*
 * Listens for the Play Store's purchases-updated broadcast and passes each one to a
 * PurchaseUpdateListener. register and unregister catch any exception and only log it, so
 * unregistering twice just logs.
 */
package com.quadaro.meisterkit.topmindkit.storemind.billing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

internal class PurchaseUpdateReceiver(private val listener: PurchaseUpdateListener) :
    BroadcastReceiver() {

    private val TAG = "PUBR"

    fun register(context: Context) {
        try {
            val filter: IntentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
            context.registerReceiver(this, filter)
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage)
        }
    }

    fun unregister(context: Context) {
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage)
        }
    }

    /**
     * The intent and context are ignored, so the listener learns only that something changed.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        listener.onPurchasesUpdated()
    }

}
