/*
 * Stand-in for the in-app billing inventory (see IabHelper).
 */
package com.android.vending.billing.util;

import java.util.List;

public class Inventory {

    private final List<Purchase> purchases;

    Inventory(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    /** Null when no purchase of that sku is owned. */
    public Purchase getPurchase(String sku) {
        for (Purchase purchase : purchases)
            if (purchase.getSku().equals(sku))
                return purchase;
        return null;
    }
}
