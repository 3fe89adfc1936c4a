/*
 * Orders latest-purchase records by ascending purchase time and places nulls after all non-null
 * records; equal times compare as 0.
 */
package com.quadaro.meisterkit.subscriptions

class LatestPurchaseComparator : Comparator<LatestPurchase?> {
    override fun compare(c1: LatestPurchase?, c2: LatestPurchase?): Int {
        if (c1 == null && c2 != null) return 1
        if (c1 != null && c2 == null) return -1
        if (c1 == null && c2 == null) return 0
        if (c1 != null && c2 != null) {
            return if (c1.purchaseTime < c2.purchaseTime) -1 else if (c1.purchaseTime <= c2.purchaseTime) 0 else 1
        }

        return 0

    }
}
