/*
 * Receives a purchase history query result and logs each record's original JSON at debug level.
 * The BillingResult is not read. A null record list produces no output.
 */
package com.soldemex.appx.ui.main

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import timber.log.Timber

object PurchaseHistoryLogger : PurchaseHistoryResponseListener {
    override fun onPurchaseHistoryResponse(
        responseCode: BillingResult,
        purchaseHistoryRecordList: MutableList<PurchaseHistoryRecord>?
    ) {
        purchaseHistoryRecordList?.let {
            for (phr in it) {
                // Checking for a planted tree first skips building the log string when nothing
                // would record it.
                if (Timber.treeCount() > 0) {
                    Timber.d("quertPurchase: -> ${phr.originalJson}")
                }
            }
        }


    }
}
