package com.quadaro.meisterkit.topmindkit.storemind

import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

/**
 * Verifies purchases, e.g. by sending their details to a service.
 */
public interface PurchaseVerifier {

  /**
   * Verifies the purchases.
   *
   * @param [purchase] the purchases to verify
   * @param [onSuccess] the success closure containing all purchases and their validity
   * @param [onError] the error closure indicating a failed call or other error
   */
  public fun verify(
    purchase: List<Purchase>,
    onSuccess: (purchaseVerifications: List<Pair<Purchase, Boolean>>) -> Unit,
    onError: (exception: Exception) -> Unit
  )
}
