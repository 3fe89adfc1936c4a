package com.quadaro.meisterkit.topmindkit.storemind

import android.content.Context
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreException

/**
 * Service that implements billing related requests of the app.
 */
public interface BillingService {

  /**
   * Spins up a connection to the billing service of the respective platform.
   *
   * @param [onSuccess] the success closure coming upon connection
   * @param [onError] the failure closure coming upon connection
   */
  public fun startConnection(
    onSuccess: () -> Unit,
    onError: () -> Unit
  )

  /**
   * Returns true when service is ready, false otherwise.
   */
  public fun isReady(): Boolean

  /**
   * Stops the connection to the billing service of the respective platform.
   */
  public fun disconnect()

  /**
   * Returns the context to allow context-requiring requests to interact with the service.
   */
  public val context: Context

  /**
   * Queries the service for details on the supplied [productIdentifiers].
   *
   * @param [productType] the type of product to query for
   * @param [productIdentifiers] the list of products to query for
   * @param [onSuccess] callback closure indicating success and returning the product details
   * @param [onError] callback closure indicating an error during the querying of the provided products
   */
  public fun queryProducts(
    productType: ProductType,
    productIdentifiers: List<ProductIdentifier>,
    onSuccess: (products: List<Product>) -> Unit,
    onError: (error: StoreException) -> Unit
  )

  /**
   * Gets all active purchases of the current user.
   *
   * @param [onSuccess] the closure indicating success and returning the details
   * @param [onError] the closure indicating an error during the query
   */
  public fun restorePurchases(
    onSuccess: (purchases: List<Purchase>, purchaseTokens: List<String>) -> Unit,
    onError: (error: StoreException) -> Unit
  )

  /**
   * Checks if specific services (such as subscriptions) are supported.
   *
   * @param [onSuccess] the closure indicating success and returning support for specific services
   * @param [onError] the closure indicating an error while querying for support
   */
  public fun checkSupport(
    onSuccess: (subscriptionsSupported: Boolean, priceConfirmationSupported: Boolean, priceChangeConfirmationSupported: Boolean) -> Unit,
    onError: (error: StoreException) -> Unit
  )

  /**
   * Starts a purchase flow for the supplied [product].
   *
   * @param [product] the wanted product for purchase
   * @param [accountIdentifier] identifier for the user's account the purchase gets attributed to
   * @param [activity] the activity to start the purchase flow within
   * @param [onSuccess] callback closure indicating a successful purchase of the passed product
   * @param [onError] callback closure indicating an error during purchasing
   */
  fun purchase(
    product: Product,
    accountIdentifier: String?,
    activity: PurchaseActivity,
    onSuccess: (product: Purchase, purchaseToken: String) -> Unit,
    onError: (error: StoreException) -> Unit
  )

  /**
   * Starts a change subscription flow for the supplied [oldPurchase] to the [newProduct].
   *
   * @param [oldPurchase] the current subscription to change
   * @param [newProduct] the product that [oldPurchase] should be changed to
   * @param [accountIdentifier] identifier for the user's account the purchase gets attributed to
   * @param [activity] the activity to start the purchase flow within
   * @param [onSuccess] callback closure indicating a successful purchase of the passed product
   * @param [onError] callback closure indicating an error during purchasing
   */
  fun changeSubscription(
    oldPurchase: Purchase,
    newProduct: Product,
    accountIdentifier: String?,
    activity: PurchaseActivity,
    onSuccess: (product: Purchase, purchaseToken: String) -> Unit,
    onError: (error: StoreException) -> Unit
  )
}
