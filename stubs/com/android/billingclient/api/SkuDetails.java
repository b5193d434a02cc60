// Stand-in for Play Billing's SkuDetails: one catalogue entry.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    SkuDetails(JSONObject json) { this.json = json; }

    public String getSku() { return json.optString("productId"); }

    public String getPrice() { return json.optString("price"); }

    public long getPriceAmountMicros() { return json.optLong("price_amount_micros"); }

    /** ISO 8601 period such as "P7D", or "" when there is no free trial. */
    public String getFreeTrialPeriod() { return json.optString("freeTrialPeriod"); }

    public String getPriceCurrencyCode() { return json.optString("price_currency_code"); }
}
