package com.quadaro.meisterkit.topmindkit.storemind.model

import com.google.gson.annotations.Expose
import java.util.Date

/**
 * payload and signature are declared in the body, so data-class equals, hashCode, copy and
 * toString ignore them.
 */
public data class Purchase(
  @Expose val orderId: String?,
  /** Package name of the app, where the purchase was done  */
  @Expose val packageName: String,
  /** Product identifier  */
  @Expose val productId: String,
  /** Date of purchase  */
  @Expose val purchaseTime: Date,
  /** Current state of the purchase  */
  @Expose val purchaseState: State,
  /** A developer-specified string that contains supplemental information  */
  @Expose val developerPayload: String?,
  /** Used to look up the purchase inside Google Play  */
  @Expose val purchaseToken: String,
  /** Auto Renewing  */
  @Expose val autoRenewing: Boolean?
) {
  /**
   * Current state of the purchase
   */
  enum class State(val state: Int) {
    /**
     * The state numbers equal the ordinals only in this order; look entries up by state.
     */
    PURCHASED(0),
    CANCELED(1),
    REFUNDED(2)
  }

  /** Raw purchase data send back from Google Play  */
  var payload: String? = null

  /** Signature  */
  var signature: String? = null

}
