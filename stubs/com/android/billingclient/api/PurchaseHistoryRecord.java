// Stand-in for Play Billing's PurchaseHistoryRecord.
package com.android.billingclient.api;

import org.json.JSONObject;

public class PurchaseHistoryRecord {
    private final Purchase purchase;

    PurchaseHistoryRecord(Purchase purchase) { this.purchase = purchase; }

    public String getSku() { return purchase.getSku(); }

    public String getPurchaseToken() { return purchase.getPurchaseToken(); }

    public String getOriginalJson() {
        try {
            // Only productId and purchaseToken are written here; the store's original JSON also
            // carries fields such as purchaseTime.
            return new JSONObject().put("productId", getSku()).put("purchaseToken", getPurchaseToken()).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
