/*
 * Names a store product by SKU and type, with optional renewal and trial lengths and an active
 * flag.
 */
package com.quadaro.meisterkit.topmindkit.storemind.model

public open class ProductIdentifier(
  open val sku: String,
  open val type: ProductType,
  open val renewalDurationInMonths: Int?,
  open val freeTrialDurationInDays: Int? = null,
  open val active: Boolean = true
) {
  override fun equals(other: Any?): Boolean {
    return when (other) {
      is ProductIdentifier -> {
        // Only the SKU is compared, so identifiers that differ in type or durations are equal and
        // collapse to one in sets.
        sku == other.sku
      }
      else -> super.equals(other)
    }
  }

  override fun hashCode(): Int {
    return this.sku.hashCode()
  }
}
