/*
 * Stand-in for an in-app billing purchase (see IabHelper).
 */
package com.android.vending.billing.util;

public class Purchase {

    private final String sku;
    private final String developerPayload;

    /**
     * Takes the SKU and payload as given, unlike the billing library's Purchase, whose constructor
     * takes the item type, purchase JSON and signature and reads the SKU and payload from that
     * JSON.
     */
    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }
}
