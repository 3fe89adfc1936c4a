/*
 * Maps each product kind to its Play Billing type string.
 */
package com.quadaro.meisterkit.topmindkit.storemind.model

enum class ProductType(val type: String) {
  ONE_TIME_PURCHASE("inapp"),
  SUBSCRIPTION("subs");
}
