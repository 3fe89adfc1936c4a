package com.quadaro.meisterkit.subscriptions

import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

/**
 * this class holds only what is needed to compare and store the latest purchase, without the full purchase
 */
data class LatestPurchase(val productId:String,val purchaseTime: Long){
    /**
     * Keeps only the product id and time, so the stored JSON stays small.
     */
    constructor(purchase:Purchase):this(purchase.productId,purchase.purchaseTime.time)
}
