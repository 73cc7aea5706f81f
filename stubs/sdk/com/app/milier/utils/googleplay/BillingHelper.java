// Stand-in for the app's Google Play in-app billing port (BillingHelper: setup, inventory, purchase
// flow, consumption): no registry serves it and the first commit lacks it. No Play store is here:
// setup succeeds, a purchase of an empty sku (no Play product) ends "item unavailable" with no
// purchase, any other ends unpaid ("cancelled") unless a test called setPurchasesSucceed(true),
// in which case it hands back a Purchase for the requested sku and payload. The inventory holds the
// purchases made and not consumed yet, kept for the device as Play keeps them (none at first). Every
// listener is answered at once, so no call is ever still in progress.
package com.app.milier.utils.googleplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BillingHelper {

    private static boolean purchasesSucceed;
    private static final Map<String, Purchase> owned = new HashMap<>();

    public BillingHelper(Context context, String base64PublicKey) {
    }

    /** For tests: whether the next purchase flows are paid. */
    public static void setPurchasesSucceed(boolean succeed) {
        purchasesSucceed = succeed;
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
    }

    public void queryInventoryAsync(OnInventoryQueryListener listener) throws AsyncInProgressException {
        listener.onQueryFinished(new BillingResult(BillingResult.OK, "Inventory refresh successful."),
                new Inventory(owned));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String payload)
            throws AsyncInProgressException {
        if (sku == null || sku.isEmpty()) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.ITEM_UNAVAILABLE, "Item unavailable."), null);
            return;
        }
        if (!purchasesSucceed) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "User canceled."), null);
            return;
        }
        Purchase purchase = new Purchase(sku, payload, "GPA." + UUID.randomUUID(), UUID.randomUUID().toString());
        owned.put(sku, purchase);
        listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Success"), purchase);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws AsyncInProgressException {
        owned.remove(purchase.getProductId());
        listener.onConsumeFinished(purchase, new BillingResult(BillingResult.OK, "Successful consume of sku " + purchase.getProductId()));
    }

    /** No purchase screen is started, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }

    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface OnInventoryQueryListener {
        void onQueryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    public static class AsyncInProgressException extends Exception {
    }
}
