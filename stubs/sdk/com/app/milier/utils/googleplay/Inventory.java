// Stand-in for the app's Google Play in-app billing port (the purchases owned and not yet consumed,
// by sku): no registry serves it and the first commit lacks it.
package com.app.milier.utils.googleplay;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> purchases) {
        this.purchases = new HashMap<>(purchases);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
