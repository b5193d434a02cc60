// Stand-in for Play Billing's ConsumeParams.
package com.android.billingclient.api;

public class ConsumeParams {
    String token;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final ConsumeParams p = new ConsumeParams();
        public Builder setPurchaseToken(String t) { p.token = t; return this; }
        /**
         * build() never checks for a token here, while Play Billing's builder throws
         * IllegalArgumentException when no purchase token is set.
         */
        public ConsumeParams build() { return p; }
    }
}
