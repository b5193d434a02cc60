// Stand-in for Play Billing's SkuDetailsParams.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    List<String> skus;
    String type;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final SkuDetailsParams p = new SkuDetailsParams();
        public Builder setSkusList(List<String> skus) { p.skus = skus; return this; }
        public Builder setType(String type) { p.type = type; return this; }
        /**
         * Neither the type nor the list is checked; Play Billing's builder throws
         * IllegalArgumentException when either is missing.
         */
        public SkuDetailsParams build() { return p; }
    }
}
