// Stand-in for Play Billing's Purchase: an owned product with its token.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    public interface PurchaseState { int PURCHASED = 1; }

    private final String sku, token;
    final String type;
    boolean acknowledged;

    Purchase(String sku, String token, String type) { this.sku = sku; this.token = token; this.type = type; }

    public String getSku() { return sku; }

    public String getPurchaseToken() { return token; }

    /**
     * This is always PURCHASED in this stub; Play Billing's Purchase can also report PENDING.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }

    public boolean isAcknowledged() { return acknowledged; }

    public static class PurchasesResult {
        private final List<Purchase> list;

        PurchasesResult(List<Purchase> list) { this.list = list; }

        public List<Purchase> getPurchasesList() { return list; }
    }
}
