// Stand-in for Play Billing's AcknowledgePurchaseParams.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    String token;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final AcknowledgePurchaseParams p = new AcknowledgePurchaseParams();
        public Builder setPurchaseToken(String t) { p.token = t; return this; }
        /**
         * build() never checks for a token here, while Play Billing's builder throws
         * IllegalArgumentException when no purchase token is set.
         */
        public AcknowledgePurchaseParams build() { return p; }
    }
}
