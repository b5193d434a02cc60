/*
 * Receives Play Billing purchase updates, and its handler takes no action on either the result or
 * the purchase list.
 */
package com.soldemex.appx.ui.main

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

object PurchasesUpdateListener : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
    }
}
