// Stand-in for Play Billing's BillingClient: no store here, so every billing flow ends unpaid; it also answers the backend's purchase checks.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.json.JSONArray;
import org.json.JSONObject;

public class BillingClient {
    public interface BillingResponseCode { int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_NOT_OWNED = 8; }
    public interface SkuType { String INAPP = "inapp", SUBS = "subs"; }

    private static final List<Purchase> purchases = new ArrayList<>();
    // purchase token -> sku of every purchase made, consumed since or not
    private static final Map<String, String> issued = new HashMap<>();
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder {
        private PurchasesUpdatedListener listener;
        public Builder enablePendingPurchases() { return this; }
        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }
        /**
         * This accepts a null listener and needs no enablePendingPurchases call; Play Billing's
         * builder throws IllegalArgumentException in either case.
         */
        public BillingClient build() { return new BillingClient(listener); }
    }

    /** Test-only: records an owned purchase, the only way one comes to exist here. */
    public static Purchase addTestPurchase(String sku, String token) {
        String type = SkuType.SUBS;
        for (JSONObject o : catalogue()) if (o.optString("productId").equals(sku)) type = o.optString("type");
        Purchase p = new Purchase(sku, token, type);
        synchronized (purchases) { purchases.add(p); issued.put(token, sku); }
        return p;
    }

    /** Test-only: forgets every purchase. */
    public static void clearTestPurchases() { synchronized (purchases) { purchases.clear(); issued.clear(); } }

    /** The store's side of a purchase check: whether this token was issued for this sku. */
    public static boolean isIssued(String sku, String token) {
        synchronized (purchases) { return sku != null && sku.equals(issued.get(token)); }
    }

    private static List<JSONObject> catalogue() {
        try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.json")) {
            JSONArray a = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<JSONObject> out = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
            return out;
        } catch (Exception e) {
            throw new IllegalStateException("billing catalogue.json unreadable", e);
        }
    }

    private static List<Purchase> owned(String type) {
        List<Purchase> out = new ArrayList<>();
        synchronized (purchases) { for (Purchase p : purchases) if (p.type.equals(type)) out.add(p); }
        return out;
    }

    private static Purchase find(String token) {
        synchronized (purchases) { for (Purchase p : purchases) if (p.getPurchaseToken().equals(token)) return p; }
        return null;
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    private static BillingResult result(boolean ok) {
        return ok ? new BillingResult(BillingResponseCode.OK, "") : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
    }

    public void startConnection(BillingClientStateListener l) {
        // Setup always reports OK and onBillingServiceDisconnected is never called, unlike the
        // library, which binds to the Play Store service and can lose that connection.
        post(() -> l.onBillingSetupFinished(result(true)));
    }

    public Purchase.PurchasesResult queryPurchases(String type) {
        return new Purchase.PurchasesResult(owned(type));
    }

    public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        // Consumed purchases drop out here, while Play Billing's history keeps each product's
        // latest purchase even after it is consumed.
        for (Purchase p : owned(type)) records.add(new PurchaseHistoryRecord(p));
        post(() -> l.onPurchaseHistoryResponse(result(true), records));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        for (JSONObject o : catalogue())
            if (o.optString("type").equals(params.type) && params.skus.contains(o.optString("productId"))) list.add(new SkuDetails(o));
        post(() -> l.onSkuDetailsResponse(result(true), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No store screen opens: both this result and the later onPurchasesUpdated carry
        // BILLING_UNAVAILABLE with a null list, where the library would start the purchase flow.
        BillingResult r = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No payment is possible here");
        post(() -> listener.onPurchasesUpdated(r, null));
        return r;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        Purchase p = find(params.token);
        if (p != null) p.acknowledged = true;
        post(() -> l.onAcknowledgePurchaseResponse(result(p != null)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        boolean removed;
        synchronized (purchases) { removed = purchases.remove(find(params.token)); }
        post(() -> l.onConsumeResponse(result(removed), params.token));
    }
}
