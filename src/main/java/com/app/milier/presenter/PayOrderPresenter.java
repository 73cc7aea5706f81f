/*
 * Drives the payment screen. It listens for the view's event keys, sends order, top-up and
 * red-pocket requests as repository tasks, and runs the Google Play billing helper from setup
 * through purchase, server verification and consumption. An "init_google_play" event fetches an
 * encrypted key, decrypts it and starts billing setup. The setup's inventory query reports any
 * owned purchase of productId to the server and consumes it. A "pay" event sets the bill type and
 * then either settles the order directly or gets a bill number, launches the store purchase,
 * verifies the result with the server and consumes it. Starting a task cancels the previous one of
 * its kind, so each task field holds at most one running call. "view_destroy" cancels them all and
 * disposes the helper, and the billing listeners treat a null billingHelper as disposed.
 */
package com.app.milier.presenter;

import android.content.Intent;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.config.ApiKeys;
import com.app.milier.config.AppConfig2;
import com.app.milier.repository.PayRepository;
import com.app.milier.repository.PromotionRepositoryImpl;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.LogUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.Validator;
import com.app.milier.utils.googleplay.BillingHelper;
import com.app.milier.utils.googleplay.BillingResult;
import com.app.milier.utils.googleplay.Inventory;
import com.app.milier.utils.googleplay.Purchase;
import com.app.milier.view.PayOrderView;
import com.jalmerix.api.bean.AliPayResultBean;
import com.jalmerix.api.bean.BillType;
import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.GooglePayApplyBean;
import com.jalmerix.api.bean.GooglePayResponseBean;
import com.jalmerix.api.bean.ProductBuyBean;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.crypto.AesHexCipher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bound to one view and one order for its whole life; every event listener is registered in the
 * constructor, and nothing is requested until the view fires an event.
 */
public class PayOrderPresenter {

    private final String logTag = "PayOrderPresenterImpl";

    private PayOrderView view;
    private Task<AliPayResultBean> orderPayCall;
    private Task<AliPayResultBean> payVerifyCall;
    private Task<List<RedPocketBean>> redPocketCall;
    private Task<String> googlePlayInitCall;
    private Task<GooglePayApplyBean> productBuyApplyCall;
    private Task<GooglePayApplyBean> googlePayApplyCall;
    private Task<DiscountInfo> discountCall;
    private Task<String> googlePayRecordCall;

    /**
     * Set when a store purchase of productId finishes successfully; it is consumed only after the
     * server accepts the verification, in consumePendingPurchase.
     */
    private Purchase pendingPurchase;
    /**
     * Null until startBillingSetup runs and again after view_destroy; the async billing listeners
     * test it for null to learn that the screen has gone.
     */
    private BillingHelper billingHelper;
    /**
     * Set by each pay event before any request starts; copied into both real and test response
     * beans so the server knows which kind of bill is being verified.
     */
    private BillType billType;
    private long startTime = 0;

    /**
     * Fixed at construction: orderGroupId picks the red pockets, productId is the store product
     * that is bought and matched in purchases and inventory, and totalPrice is compared with red
     * pocket thresholds.
     */
    private String orderGroupId;
    private String productId;
    private double totalPrice;

    public PayOrderPresenter(PayOrderView view, String orderGroupId, double totalPrice, String productId){
        this.view = view;
        this.orderGroupId = orderGroupId;
        this.totalPrice = totalPrice;
        this.productId = productId;

        // Teardown: cancels every pending task and disposes the billing helper. An
        // IllegalArgumentException from dispose is caught so the field is still cleared, and
        // clearing it lets billing callbacks that arrive later see the disposal.
        view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String key, Map<String, Object> result) {
                if(orderPayCall != null) orderPayCall.cancel();
                if(payVerifyCall != null) payVerifyCall.cancel();
                if(redPocketCall != null) redPocketCall.cancel();
                if(discountCall != null) discountCall.cancel();
                if(googlePlayInitCall != null) googlePlayInitCall.cancel();
                if(productBuyApplyCall != null) productBuyApplyCall.cancel();
                if(googlePayApplyCall != null) googlePayApplyCall.cancel();
                if(googlePayRecordCall != null) googlePayRecordCall.cancel();
                if (billingHelper != null) {
                    try {
                        billingHelper.dispose();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    billingHelper = null;
                }
            }
        });

        view.register("pay", new EventBus.EventListener() {
            @Override
            public void onEvent(String key, Map<String, Object> result) {
                // The event map must carry orderType as an Integer; a missing key fails on
                // unboxing. 1 is shopping, 2 coin and 3 a phone top-up of the event's number and
                // package.
                int orderType = (int)result.get("orderType");
                switch (orderType) {
                    case 1:
                        billType = BillType.shopping;
                        // coinPay and payOnline arrive boxed; submitPayment unboxes payOnline at
                        // once, so a missing value throws NullPointerException there.
                        submitPayment((String)result.get("orderGroupId"),
                                (Double)result.get("coinPay"), (Double)result.get("payOnline"),
                                (int)result.get("payWay"));
                        break;
                    case 2:
                        billType = BillType.coin;
                        // priceTotal must be a Double; it is truncated toward zero to an int, so
                        // 9.99 is sent as 9.
                        requestGooglePayApply(new PayRepository().applyGooglePay((int)((double)result.get("priceTotal"))),
                                (int)result.get("payWay"));
                        break;
                    case 3:
                        billType = BillType.phone;
                        requestGooglePayApply(new PayRepository().applyPhoneCharge((String)result.get("phoneNum"),
                                (String)result.get("code")), (int)result.get("payWay"));
                        break;
                    default:
                        break;
                }
            }
        });

        view.register("load_red_bag_info", new EventBus.EventListener() {
            @Override
            public void onEvent(String key, Map<String, Object> result) {
                // Uses the order group given to the constructor, not a value from the event.
                loadRedPocket(PayOrderPresenter.this.orderGroupId);
            }
        });

        view.register("init_google_play", new EventBus.EventListener() {
            @Override
            public void onEvent(String key, Map<String, Object> result) {
                if(googlePlayInitCall != null) googlePlayInitCall.cancel();
                googlePlayInitCall = new PayRepository().getGooglePayKey();
                googlePlayInitCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<String>() {
                    @Override
                    public void onFinish(){
                        // Every subscriber clears its own task field on finish, so a later cancel
                        // in teardown only reaches calls still running.
                        googlePlayInitCall = null;
                    }
                    @Override
                    public void onSuccess(String pk){
                        // The server returns hex ciphertext; it is decrypted with the app's AES
                        // key, and the resulting public key is handed to a new BillingHelper.
                        String decPub = AesHexCipher.decryptHexToString(pk, ApiKeys.AES_KEY);
                        startBillingSetup(decPub);
                    }
                    @Override
                    public void onError(Throwable e){
                        ToastUtil.showOperateFailed(view.getContext(), e);
                    }
                }));
            }
        });

        view.register("send_google_play_result", new EventBus.EventListener() {
            @Override
            public void onEvent(String key, Map<String, Object> result) {
                int requestCode = (int)result.get("requestCode");
                int resultCode = (int)result.get("resultCode");
                Intent data = (Intent)result.get("data");
                // Activity results that arrive before setup or after disposal are dropped.
                if (billingHelper != null ) {
                    billingHelper.handleActivityResult(requestCode, resultCode, data);
                }
            }
        });

        view.register("send_payssion_pay_result", new EventBus.EventListener() {
            @Override
            public void onEvent(String key, Map<String, Object> result) {
                Intent intent = (Intent)result.get("data");
                int resultCode = (int)result.get("resultCode");
                handlePayssionResult(intent, resultCode);
            }
        });
    }

    private void requestGooglePayApply(Task<GooglePayApplyBean> apply, int payWay) {
        // Only payWay 2 starts a request; any other way (Payssion has no SDK here) ends unpaid.
        switch (payWay) {
            case 2:
                if(googlePayApplyCall != null) googlePayApplyCall.cancel();
                googlePayApplyCall = apply;
                googlePayApplyCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<GooglePayApplyBean>() {
                    @Override
                    public void onFinish(){
                        googlePayApplyCall = null;
                    }
                    @Override
                    public void onSuccess(GooglePayApplyBean bean){
                        // With both debug flags on, the store is skipped: a made-up response with
                        // token "TEST" goes through the verifyAliPay path, and a server code of 0
                        // gives status 6 with nothing to consume.
                        if (AppConfig2.debug && AppConfig2.TEST_PAY) {
                            LogUtil.logDebug(logTag, "Start test pay~~~~~~~~~~~~~");
                            GooglePayResponseBean testResponse = buildTestResponse(bean.billNo);
                            sendGooglePayResult(testResponse, true);
                        } else {
                            launchPurchaseFlow(bean.billNo);
                        }
                    }
                    @Override
                    public void onError(Throwable e){
                        // A failed apply request reports status 3, while an unsupported payWay
                        // reports status 1.
                        view.setPayStatus(3);
                        ToastUtil.showOperateFailed(view.getContext(), e);
                    }
                }));
                break;
            default:
                view.setPayStatus(1);
        }
    }

    private void handlePayssionResult(Intent data, int resultCode) {

    }

    /**
     * Receives the outcome of launchPurchaseFlow. Disposal and store failure both end with status
     * 1. A successful purchase is verified with the server before it is consumed.
     */
    BillingHelper.OnPurchaseFinishedListener purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            LogUtil.logDebug(logTag, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, report failure
            if (billingHelper == null) {
                view.setPayStatus(1);
            } else if (result.isFailure()) {
                logIfDebug("Error purchasing: " + result);
                view.setPayStatus(1);
            } else {
                LogUtil.logDebug(logTag, "Purchase successful.");
                // A purchase of any other product is ignored, and no pay status is set.
                if (purchase.getProductId().equals(productId)) {
                    pendingPurchase = purchase;
                    GooglePayResponseBean responseBean = new GooglePayResponseBean();
                    responseBean.billNo = purchase.getBillNo();
                    responseBean.orderId = purchase.getOrderId();
                    responseBean.productId = productId;
                    responseBean.type = billType;
                    responseBean.token = purchase.getToken();
                    responseBean.msg = "\u4ea4\u6613\u6210\u529f";
                    // The bean carries the store's bill number, order ID and token to
                    // verifyGooglePay; the Purchase itself waits in pendingPurchase for
                    // consumption.
                    responseBean.code = 0;

                    Map<String, Object> map = new HashMap<>();
                    map.put("googlePayResponseBean", responseBean);
                    sendGooglePayResult(responseBean, false);
                }
            }
        }
    };

    /**
     * Runs once after setup. An owned purchase of productId is reported to the server and consumed
     * before the main UI is decided; with none, the UI is enabled at once. A query failure only
     * logs and leaves the UI unchanged.
     */
    BillingHelper.OnInventoryQueryListener inventoryListener = new BillingHelper.OnInventoryQueryListener() {
        @Override
        public void onQueryFinished(BillingResult result, Inventory inventory) {
            LogUtil.logDebug(logTag, "Query inventory finished.");
            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;
            // Is it a failure?
            if (result.isFailure()) {
                logIfDebug("Failed to query inventory: " + result);
                return;
            }
            LogUtil.logDebug(logTag, "Query inventory was successful.");
            // Check for an existing purchase of the queried product ID
            Purchase purchase = inventory.getPurchase(productId);
            if (purchase != null) {
                recordGooglePayPurchase(purchase);
            } else {
                view.showMainUi(true);
                LogUtil.logDebug(logTag,"Initial inventory query finished; enabling main UI.");
            }
        }
    };

    /**
     * Reports a purchase found in the inventory via markUnconsumedGp and consumes it only if the
     * server call succeeds. No bill type is set on this bean. A server error or a busy helper
     * shows the main UI with false.
     */
    private void recordGooglePayPurchase(final Purchase purchase) {
        GooglePayResponseBean responseBean = new GooglePayResponseBean();
        responseBean.billNo = purchase.getBillNo();
        responseBean.orderId = purchase.getOrderId();
        responseBean.productId = purchase.getProductId();
        responseBean.token = purchase.getToken();

        if (googlePayRecordCall != null) googlePayRecordCall.cancel();
        googlePayRecordCall = new PayRepository().markUnconsumedGp(responseBean);
        googlePayRecordCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<String>() {
            @Override
            public void onFinish() {
                googlePayRecordCall = null;
            }
            @Override
            public void onSuccess(String result){
                try {
                    // billingHelper is used without a null check here, so it must not have been
                    // disposed before the server answers.
                    billingHelper.consumeAsync(purchase, consumeListener);
                } catch (BillingHelper.AsyncInProgressException e) {
                    logIfDebug("Error consuming gas. Another async operation in progress.");
                    view.showMainUi(false);
                }
            }
            @Override
            public void onError(Throwable e){
                view.showMainUi(false);
                ToastUtil.showFetchFailed(view.getContext(), e);
            }
        }));
    }

    /**
     * Posts a purchase result for server verification; test results go to verifyAliPay and real
     * ones to verifyGooglePay. Code 0 passes the red pocket key to the view, then finishes a test
     * at status 6 or moves a real purchase on to consumption. Any other code or an error gives
     * status 1.
     */
    private void sendGooglePayResult(GooglePayResponseBean responseBean, final boolean isTest) {
        if(payVerifyCall != null) payVerifyCall.cancel();
        if(isTest) {
            payVerifyCall = new PayRepository().verifyAliPay(responseBean);
        } else {
            payVerifyCall = new PayRepository().verifyGooglePay(responseBean);
        }
        payVerifyCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<AliPayResultBean>() {
            @Override
            public void onFinish(){
                payVerifyCall = null;
            }

            @Override
            public void onSuccess(AliPayResultBean bean) {
                if (bean.code == 0) {
                    LogUtil.logDebug(logTag, "====Google play send result success");
                    view.setRedPocketKey(bean.redPocketKey);
                    if (isTest) {
                        view.setPayStatus(6);
                    } else {
                        // Payment status for real purchases is set by consumeListener, not here.
                        consumePendingPurchase();
                    }
                } else {
                    LogUtil.logDebug(logTag, "====Google play send result failed");

                    view.setPayStatus(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logDebug(logTag, "====Google play send result onfailure");
                view.setPayStatus(1);
                ToastUtil.showOperateFailed(view.getContext(), e);
            }
        }));
    }

    /**
     * Shared by the paid purchase path and the leftover inventory path. While the view is active
     * it always reports status 6, whatever the consumption result. When the view is not active, it
     * shows the main UI with the result's success flag.
     */
    BillingHelper.OnConsumeFinishedListener consumeListener = new BillingHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult result) {
            LogUtil.logDebug(logTag, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            if (billingHelper == null) {
                // disposed of in the meantime
                if (view.isActive()) view.setPayStatus(6);
                return;
            }
            if (result.isSuccess()) {
                if (view.isActive()) {
                    view.setPayStatus(6);
                } else {
                    view.showMainUi(true);
                }
                LogUtil.logDebug(logTag, "Consumption successful. Provisioning.");
            } else {
                // handle error
                if (view.isActive()) {
                    view.setPayStatus(6);
                } else {
                    view.showMainUi(false);
                }
                logIfDebug("Error while consuming: " + result);
            }
            LogUtil.logDebug(logTag, "End consumption flow.");
        }
    };

    /**
     * Shows the valid red pockets and then tries to lock only the first one, when its threshold is
     * at most totalPrice. For example, a threshold of 50 with a total of 60 locks it, while a
     * threshold of 80 does not.
     */
    private void loadRedPocket(final String orderGroupId){
        if(redPocketCall != null) redPocketCall.cancel();
        redPocketCall = new PromotionRepositoryImpl().getValidRedPockets(orderGroupId);
        redPocketCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<RedPocketBean>>() {
            @Override
            public void onFinish(){
                redPocketCall = null;
            }

            @Override
            public void onError(Throwable e){
                // The leading number of the error message is read as a code; code 809 suppresses
                // the toast, and any other code or no number shows it.
                int code = Validator.parseLeadingInt(e.getMessage());
                if (code != 809) ToastUtil.showFetchFailed(view.getContext(), e);
            }

            @Override
            public void onSuccess(List<RedPocketBean> beans){
                // The view gets the list even when it is null or empty, so it can clear its
                // display.
                view.showRedPockets(beans);

                if ((beans == null || beans.size() < 1)) return;
                if (beans.get(0).threshold <= totalPrice)
                    lockRedPocket(orderGroupId, beans.get(0).id);
            }
        }));
    }

    /**
     * A payOnline of zero or less means coins cover the order, and a single payAlipay call settles
     * it. For example, coinPay 20 with payOnline 0 is settled directly, while payOnline 5 first
     * fetches a bill number and then goes to the store purchase flow.
     */
    private void submitPayment(String orderGroupId, Double coinPay, Double onlinePay, int payWay) {
        if (onlinePay <= 0) {
            if(orderPayCall != null) orderPayCall.cancel();
            orderPayCall = new PayRepository().payAlipay(orderGroupId, coinPay, onlinePay);
            orderPayCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<AliPayResultBean>() {
                @Override
                public void onFinish(){
                    orderPayCall = null;
                }
                @Override
                public void onSuccess(AliPayResultBean bean) {
                    // Server code 0 is success (status 6); any other code or an error gives status
                    // 3.
                    if (bean.code == 0) {
                        view.setPayStatus(6);
                    } else {
                        view.setPayStatus(3);
                    }
                }
                @Override
                public void onError(Throwable e) {
                    view.setPayStatus(3);
                    ToastUtil.showOperateFailed(view.getContext(), e);
                }
            }));
        } else {
            // As with coin top-ups, only payWay 2 is handled for the online part; others end unpaid.
            switch (payWay) {
                case 2:
                    if(productBuyApplyCall != null) productBuyApplyCall.cancel();
                    ProductBuyBean productBuyBean = new ProductBuyBean();
                    productBuyBean.coinPay = coinPay;
                    productBuyBean.payOnline = onlinePay;
                    productBuyBean.orderGroupId = orderGroupId;
                    productBuyApplyCall = new PayRepository().applyProductBuy(productBuyBean);
                    productBuyApplyCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<GooglePayApplyBean>() {
                        @Override
                        public void onFinish(){
                            productBuyApplyCall = null;
                        }
                        @Override
                        public void onSuccess(GooglePayApplyBean bean){
                            // The shopping path verifies and consumes through the same
                            // purchaseListener as coin and phone top-ups.
                            launchPurchaseFlow(bean.billNo);
                        }

                        @Override
                        public void onError(Throwable e){
                            view.setPayStatus(1);
                            ToastUtil.showOperateFailed(view.getContext(), e);
                        }
                    }));
                    break;
                default:
                    view.setPayStatus(1);
            }
        }
    }

    /**
     * Asks the server to reserve the chosen red pocket for this order group and shows the discount
     * it returns; only one lock request runs at a time.
     */
    private void lockRedPocket(String orderGroupId, final String redPocketId){
        if(discountCall != null) discountCall.cancel();
        discountCall = new PromotionRepositoryImpl().lockRedPocket(orderGroupId, redPocketId);
        discountCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<DiscountInfo>() {
            @Override
            public void onFinish(){
                discountCall = null;
            }
            @Override
            public void onSuccess(DiscountInfo bean){view.showDiscountInfo(bean);}
            @Override
            public void onError(Throwable e){ToastUtil.showFetchFailed(view.getContext(), e);}
        }));
    }

    private void logIfDebug(String msg) {
        if (AppConfig2.debug) LogUtil.logDebug(logTag, msg);
    }

    /**
     * Creates a fresh helper on every call, replacing the previous reference. A setup failure only
     * logs, and the inventory query starts only after a successful setup while the helper is still
     * present.
     */
    private void startBillingSetup(String publicKey) {
        billingHelper = new BillingHelper(view.getContext(), publicKey);
        billingHelper.enableDebugLogging(AppConfig2.debug);

        // The listener is called once setup completes.
        LogUtil.logDebug(logTag, "Starting setup.");
        billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                LogUtil.logDebug(logTag, "Setup finished.");
                if (!result.isSuccess()) {
                    logIfDebug("Problem setting up in-app billing: " + result);
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null){
                    return;
                }

                // Setup done; query the purchases we own.
                LogUtil.logDebug(logTag, "Setup successful. Querying inventory.");
                try {
                    billingHelper.queryInventoryAsync(inventoryListener);
                } catch (BillingHelper.AsyncInProgressException e) {
                    logIfDebug("Error querying inventory. Another async operation in progress.");
                }
            }
        });
    }

    /**
     * Requires startBillingSetup to have run; with billingHelper null the call throws
     * NullPointerException. Request code 10001 goes to the helper, and the activity result comes
     * back through send_google_play_result.
     */
    private void launchPurchaseFlow(String billNo) {
        try {
            billingHelper.launchPurchaseFlow(view.getActivity(), productId,
                    10001, purchaseListener, billNo);
        } catch (BillingHelper.AsyncInProgressException e) {
            // Status 3 is reported only to an active view.
            if (view.isActive()) view.setPayStatus(3);
            logIfDebug("Error launching purchase flow. Another async operation in progress.");
        }
    }

    /**
     * Builds the debug-only response; it has no order ID or product ID, only the bill number, bill
     * type, "TEST" token, message and code 0.
     */
    private GooglePayResponseBean buildTestResponse(String billNo) {
        GooglePayResponseBean responseBean = new GooglePayResponseBean();
        responseBean.billNo = billNo;
        responseBean.type = billType;
        responseBean.token = "TEST";
        responseBean.msg = "\u4ea4\u6613\u6210\u529f";
        responseBean.code = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("googlePayResponseBean", responseBean);
        return responseBean;
    }

    /**
     * Public so the view can retry consumption. It does nothing unless the view is active and a
     * verified purchase is waiting. A busy helper still reports status 6, because the server has
     * already accepted the payment.
     */
    public void consumePendingPurchase() {
        if (view.isActive() && pendingPurchase != null) {
            try {
                billingHelper.consumeAsync(pendingPurchase, consumeListener);
            } catch (BillingHelper.AsyncInProgressException e) {
                logIfDebug("Error consuming gas. Another async operation in progress.");
                view.setPayStatus(6);
            }
        }
    }
}
