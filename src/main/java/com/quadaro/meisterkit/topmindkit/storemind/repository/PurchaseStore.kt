package com.quadaro.meisterkit.topmindkit.storemind.repository

import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

/**
 * Read and write access to the stored list of purchases.
 */
internal interface PurchaseStore {
  fun getPurchases(): List<Purchase>

  fun setPurchases(purchases: List<Purchase>)
}
