/*
 * Holds purchases in memory as a PurchaseStore, and keeps only the newest purchase ever seen in
 * private shared preferences as Gson JSON. Each time purchases is assigned, the new list is merged
 * with the stored record and the one with the greatest purchase time is written back, so the
 * stored time never moves backwards.
 */
package com.quadaro.meisterkit.subscriptions

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.repository.PurchaseStore

class HistoryPurchaseRepository(context: Context) : PurchaseStore {
    private val prefsName = context.packageName + ".HistoryPurchaseRepository"
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    private val latestPurchaseKey = "$prefsName.latestPurchaseKey"
    private val gson: Gson = GsonBuilder().create()

    override var purchases: List<Purchase> = listOf()
        set(value) {

            val latestPurchases = mutableListOf<LatestPurchase>()
            // purchases being set
            latestPurchases.addAll(value.map { LatestPurchase(it) })
            // latest purchase stored in the preferences
            getLatestPurchase()?.let {
                latestPurchases.add(it)
            }
            // save latest purchase
            saveLatestPurchase(latestPurchases.sortedWith(LatestPurchaseComparator()).last())

            field = value
        }

    /**
     * If the purchase is null or serialization fails, nothing is written and the earlier record
     * stays in place.
     */
    fun saveLatestPurchase(purchase: LatestPurchase?) {
        val json = serializePurchase(purchase)
        json?.let {
            prefs.edit().putString(latestPurchaseKey, it).apply()
        }
    }

    fun getLatestPurchase(): LatestPurchase? {
        // A missing key gives the empty default, which deserializePurchase turns into null, as it
        // does for unparseable JSON.
        val latestPurchaseString = prefs.getString(latestPurchaseKey, "")
        return deserializePurchase(latestPurchaseString)
    }

    private fun serializePurchase(it: LatestPurchase?): String? {
        var result: String? = null
        it?.let {
            try {
                result = gson.toJson(it)
            } catch (e: Exception) {
            }
        }
        return result
    }

    private fun deserializePurchase(it: String?): LatestPurchase? {
        var result: LatestPurchase? = null
        it?.let {
            if (it.isEmpty()) {
                result = null
            } else {
                try {
                    result = gson.fromJson(it, LatestPurchase::class.java)
                } catch (e: Exception) {
                    result = null
                }
            }
        }
        return result
    }

}
