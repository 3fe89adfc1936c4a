/*
 * Holds the current purchases as a property callers can read and replace.
 */
package com.quadaro.meisterkit.topmindkit.storemind.repository

import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

interface PurchaseStore {
  var purchases: List<Purchase>
}
