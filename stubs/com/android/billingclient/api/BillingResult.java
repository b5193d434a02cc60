// Stand-in for Play Billing's BillingResult: a response code and its message.
package com.android.billingclient.api;

public class BillingResult {
    private final int code;
    private final String message;

    public BillingResult(int code, String message) { this.code = code; this.message = message; }

    public int getResponseCode() { return code; }

    public String getDebugMessage() { return message; }
}
