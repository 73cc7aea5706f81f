/*
 * Shows an order summary, lets the user choose between coins, Codapay and Google Play, sends the
 * payment request and then opens a result screen. onCreate reads the order from the Intent extras,
 * binds the views, wires the click handlers, renders through refreshPayView, builds a
 * PayOrderPresenter with this view, and dispatches start-up events through getEventManager. The
 * PayOrderView methods lower down take results back in: they update due, payWay, the pocket state
 * and the Google Play flag, then render again. The state they share is due, which decides whether
 * coins can pay and how the amount is split, and paying, which blocks the pay button from the
 * "pay" dispatch until setPayStatus closes the screen. orderType picks both the layout and the
 * keys sent with the pay event.
 */
package com.app.milier.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.common.MyApplication;
import com.app.milier.presenter.PayOrderPresenter;
import com.app.milier.view.PayOrderView;
import com.app.milier.ui.component.LoadingDialog;
import com.app.milier.ui.component.JalmerixAlertDialog;
import com.app.milier.ui.component.MyCheckBox;
import com.app.milier.utils.AedCodes;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.DateUtils;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.RedPocketBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayOrderActivity extends BaseActivity implements PayOrderView {
    @Bind(R.id.tv_price_total)
    TextView priceTotalTv;
    @Bind(R.id.tv_batch_no)
    TextView batchNoTv;
    @Bind(R.id.tv_product_title)
    TextView productTitleTv;
    @Bind(R.id.tv_buy_person_time)
    TextView personTimeTv;
    @Bind(R.id.item_pay_coin)
    View payCoinItem;
    @Bind(R.id.item_passionpay)
    View payCodapayItem;
    @Bind(R.id.item_google_play)
    View payGooglePlayItem;
    @Bind(R.id.btn_pay)
    Button payBtn;
    @Bind(R.id.icon_coda_pay)
    MyCheckBox payCodapayIcon;
    @Bind(R.id.icon_google_play)
    MyCheckBox payGooglePlayIcon;
    @Bind(R.id.icon_pay_coin)
    MyCheckBox payCoinIcon;
    @Bind(R.id.tv_available_coin)
    TextView availableCoinTv;
    @Bind(R.id.view_product_info)
    View productInfoView;
    @Bind(R.id.view_divider_passionpay)
    View dividerCodapayView;
    @Bind(R.id.view_divider_google_play)
    View dividerGooglePlayView;
    @Bind(R.id.tv_available_red_bag)
    TextView availabeRedBagNumTv;
    @Bind(R.id.view_red_bag)
    FrameLayout redBagView;
    @Bind(R.id.tv_discount_value)
    TextView discountValueTv;
    @Bind(R.id.tv_due)
    TextView dueTv;

    /**
     * Read from the extras with a default of 0 and used as the starting value of due.
     */
    private double priceTotal = 0;
    /**
     * Boxed Double; it is shown only for type 2 orders and only when above 0.
     */
    private Double giftCoin;
    private int batchNo = 0;
    private int buyTimes = 0;
    /**
     * coinPay and payOnline hold the split of due that applyPayAmounts works out just before a
     * type 1 pay event.
     */
    private double coinPay = 0;
    private double payOnline = 0;
    private String orderGroupId;
    /**
     * Compared with due to decide whether coins can be chosen and whether a type 1 order can be
     * paid at all.
     */
    private Double availableCoin = 0.0;
    // 0: coins, 1: Codapay, 2: Google Play
    private int payWay = -1;
    private Double discountValue = 0.0;
    private String productPeriodId;
    private String productUri;
    /**
     * Defaults to 0 here, but onCreate replaces it with the extra, whose own default is 1.
     */
    private int orderType = 0;
    /**
     * Becomes true only once showRedPockets reports at least one pocket; until then tapping
     * redBagView does nothing.
     */
    private boolean redBagEnabled = false;
    private boolean paying = false;
    private LoadingDialog loadingDialog;
    /**
     * Amount still to pay; it starts at priceTotal and is replaced by a pocket chosen in the
     * chooser or by showDiscountInfo.
     */
    private Double due;
    private String productTitle;
    private boolean vipItem = false;
    private String redBagId = "";
    private String redPocketKey;
    private String phoneNum;
    private String verifyCode;
    private String priceTotalText = "";
    /**
     * Set only by showMainUi; it gates the pay button for every order type except 1 and feeds
     * isActive.
     */
    private boolean googlePlayAvailable = false;
    /**
     * Passed on unchanged to the result screen when it is not empty.
     */
    private String prepareProductId = "";

    /**
     * Views are bound before any of them is used, and priceTotal is read before due is copied from
     * it, so the handlers and refreshPayView see the real total from the start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_pay_order_activity);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.dealing));

        priceTotal = getIntent().getDoubleExtra("priceTotal", 0);
        // getDoubleExtra returns a primitive that is boxed into giftCoin, so it is 0.0 rather than
        // null when the extra is absent.
        giftCoin = getIntent().getDoubleExtra("giftCoin", 0);

        due = priceTotal;
        batchNo = getIntent().getIntExtra("batchNo", 0);
        productTitle = getIntent().getStringExtra("productTitle");
        buyTimes = getIntent().getIntExtra("personTime", 0);

        orderGroupId = getIntent().getStringExtra("orderGroupId");

        availableCoin = getIntent().getDoubleExtra("availableCoin", 0);
        // A missing extra makes the order type 1, so the coin check and the product layout apply.
        orderType = getIntent().getIntExtra("orderType", 1);
        phoneNum = getIntent().getStringExtra("phoneNum");
        verifyCode = getIntent().getStringExtra("code");
        productPeriodId = getIntent().getStringExtra("productPeriodId");
        productUri = getIntent().getStringExtra("productUri");
        vipItem = getIntent().getBooleanExtra("isVipItem", false);

        // The cast truncates the total before the lookup, so 19.9 and 19.0 both pass 19.
        priceTotalText = AedCodes.getAedCode((int) priceTotal);

        // Shows a pocket count of 0 until showRedPockets reports the real number.
        String redBagInfo = getString(R.string.coupon_info, 0);
        availabeRedBagNumTv.setText(Html.fromHtml(redBagInfo));

        prepareProductId = getIntent().getStringExtra("product_id_prepare_to_buy");

        // The paying flag stops a second tap from sending a second pay event while the first is
        // still running. It is cleared only in setPayStatus.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paying) {
                    return;
                }

                // A type 1 order whose balance is below due opens the recharge dialog whatever way
                // is selected; with availableCoin 10 and due 30, even a Codapay choice goes to the
                // dialog.
                if (orderType == 1) {
                    if (availableCoin < due) {
                        showRechargeDialog(productPeriodId);
                        return;
                    }
                } else {
                    if (!googlePlayAvailable) {
                        ToastUtil.showToast(PayOrderActivity.this, getString(R.string.prepare_gp), Toast.LENGTH_LONG);
                        return;
                    }
                }

                // Set before dispatching so that isActive already returns true while the presenter
                // handles the event.
                paying = true;

                // payWay is always sent; the other keys depend on orderType, and a type outside 1
                // to 4 sends payWay alone.
                Map<String, Object> payMap = new HashMap<>();
                payMap.put("payWay", payWay);

                if (orderType == 1) {
                    // Has to run before the two put calls below, which read coinPay and payOnline
                    // as just set from due and payWay.
                    applyPayAmounts();

                    payMap.put("orderGroupId", orderGroupId);
                    payMap.put("coinPay", coinPay + 0.0);
                    payMap.put("payOnline", payOnline + 0.0);
                    payMap.put("orderType", orderType);
                } else if (orderType == 4) {
                    payMap.put("orderType", orderType);
                } else if (orderType == 2) {
                    payMap.put("orderType", orderType);
                    payMap.put("priceTotal", priceTotal);
                } else if (orderType == 3) {
                    payMap.put("orderType", orderType);
                    payMap.put("phoneNum", phoneNum);
                    payMap.put("code", verifyCode);
                }

                // This dialog cannot be cancelled, so it stays up until setPayStatus dismisses it
                // (which a way with no SDK does at once).
                loadingDialog.show();
                getEventManager().dispatchWithData("pay", payMap);
            }
        });

        payCoinItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With too few coins the tap is ignored and the earlier choice stays selected.
                if (availableCoin < due) {
                    return;
                }

                // Each of the three item handlers sets payWay and marks exactly one icon, so the
                // icons always agree with payWay.
                payWay = 0;
                payCoinIcon.setIsSelected(true);
                payCodapayIcon.setIsSelected(false);
                payGooglePlayIcon.setIsSelected(false);
            }
        });

        payCodapayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = 1;
                payCoinIcon.setIsSelected(false);
                payCodapayIcon.setIsSelected(true);
                payGooglePlayIcon.setIsSelected(false);
            }
        });

        payGooglePlayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = 2;
                payCoinIcon.setIsSelected(false);
                payCodapayIcon.setIsSelected(false);
                payGooglePlayIcon.setIsSelected(true);
            }
        });

        redBagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult matches for the chooser's answer; the
                // current pocket id goes along only when one is set, so the chooser can show it as
                // selected.
                if (redBagEnabled) {
                    Intent redBagIntent = new Intent(PayOrderActivity.this, RedBagChooseActivity.class);
                    redBagIntent.putExtra("orderGroupId", orderGroupId);
                    if (!TextUtils.isEmpty(redBagId)) {
                        redBagIntent.putExtra("selectedRedBagId", redBagId);
                    }

                    startActivityForResult(redBagIntent, 1);
                }
            }
        });

        // Renders the extras and picks the default way before any asynchronous callback can change
        // due or payWay.
        refreshPayView();

        // The presenter is built with this view, the group id and both forms of the total; the
        // reference is not kept by the activity.
        new PayOrderPresenter(this, orderGroupId, priceTotal, priceTotalText);

        // Every order type asks for Google Play to be set up; a product order also looks for the
        // red pockets it can use.
        getEventManager().dispatch("init_google_play");
        if (orderType == 1) {
            getEventManager().dispatch("load_red_bag_info");
        }
    }

    /**
     * Picks the default way and redraws the amounts; for example, a type 1 order with
     * availableCoin 50 and due 30 selects coins, while the same order with due 60, or any other
     * type, selects Codapay. Each call resets payWay, so a Google Play choice made earlier is
     * replaced after a pocket change or showDiscountInfo.
     */
    private void refreshPayView() {
        if (availableCoin >= due && orderType == 1) {
            payWay = 0;
            payCoinIcon.setIsSelected(true);
            payCodapayIcon.setIsSelected(false);
            payGooglePlayIcon.setIsSelected(false);
        } else {
            payWay = 1;
            payCoinIcon.setIsSelected(false);
            payCodapayIcon.setIsSelected(true);
            payGooglePlayIcon.setIsSelected(false);
        }

        if (orderType == 1) {
            priceTotalTv.setText(DateUtils.formatAmount(priceTotal) + " ");
            batchNoTv.setText(getString(R.string.period_num, batchNo));
            productTitleTv.setText(productTitle);
            personTimeTv.setText(buyTimes + " ");

            availableCoinTv.setText("   " + getString(R.string.account_info, DateUtils.formatAmount(availableCoin)));
        } else if (orderType == 2) {
            // Type 2 orders hide the coin item, the product summary and the Codapay divider, and
            // show the product title in the batch field.
            payCoinItem.setVisibility(View.GONE);
            productInfoView.setVisibility(View.GONE);
            dividerCodapayView.setVisibility(View.GONE);

            batchNoTv.setText(productTitle);

            if (giftCoin > 0) {
                priceTotalTv.setText(DateUtils.formatAmount(priceTotal) + " + " + DateUtils.formatAmount(giftCoin) + " ");
            } else {
                priceTotalTv.setText(DateUtils.formatAmount(priceTotal) + " ");
            }
        }

        // These two lines run for every order type, so types other than 1 and 2 still show due and
        // the discount.
        dueTv.setText(DateUtils.formatAmount(due) + " ");
        discountValueTv.setText(DateUtils.formatAmount(discountValue) + " ");
    }

    /**
     * Puts all of due on one side: with due 30, payWay 0 gives coinPay 30 and payOnline 0, and
     * payWay 1 or 2 gives coinPay 0 and payOnline 30.
     */
    private void applyPayAmounts() {
        if (payWay == 0) {
            coinPay = due;
            payOnline = 0;
        } else {
            coinPay = 0;
            payOnline = due;
        }
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    /**
     * Results for request codes 10001 and 10002 are forwarded unchanged as events through the
     * event manager and skip super; every other code goes to super first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10001) {
            HashMap<String, Object> resultMap = new HashMap<>();
            resultMap.put("requestCode", requestCode);
            resultMap.put("resultCode", resultCode);
            resultMap.put("data", data);
            getEventManager().dispatchWithData("send_google_play_result", resultMap);
        } else if (requestCode == 10002) {
            HashMap<String, Object> resultMap = new HashMap<>();
            resultMap.put("resultCode", resultCode);
            resultMap.put("data", data);
            getEventManager().dispatchWithData("send_payssion_pay_result", resultMap);
        } else {
            super.onActivityResult(requestCode, resultCode, data);

            // result of the red bag chooser
            if (requestCode == 1) {
                if (resultCode == 1) {
                    if (null == data) {
                        return;
                    }

                    // A missing extra keeps the current due and buyTimes but sets discountValue to
                    // 0.0, and redBagId becomes null if the chooser sends no id.
                    due = data.getDoubleExtra("due", due);
                    redBagId = data.getStringExtra("redBagId");
                    discountValue = data.getDoubleExtra("discountValue", 0.0);
                    buyTimes = data.getIntExtra("timesBuy", buyTimes);

                    refreshPayView();
                }
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * True only while a pay event is in flight and Google Play has been reported available;
     * setPayStatus clears paying, so this turns false once the outcome arrives.
     */
    @Override
    public boolean isActive() {
        return googlePlayAvailable && paying;
    }

    /**
     * The null check covers a call that comes before onCreate has built the dialog.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Dismisses the loading dialog, clears paying, sets result 1 for every status, then opens one
     * result screen and finishes this one without an animation.
     */
    @Override
    public void setPayStatus(int statusCode) {
        dismissLoading();

        paying = false;
        setResult(1);

        Intent buyResIntent = null;

        // 6: paid and bought, 7: paid but the purchase failed, otherwise the payment failed
        if (statusCode == 6) {
            // For a type 1 purchase the AppsFlyer purchase event is sent only when the way was not
            // coins, and REVENUE carries buyTimes.
            if (orderType == 1) {
                if (payWay != 0) {
                    Map<String, Object> eventValue = new HashMap<>();
                    eventValue.put(AFInAppEventParameterName.REVENUE, buyTimes);
                    eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, "product");
                    eventValue.put("payway", "gp");
                    AppsFlyerLib.getInstance().trackEvent(MyApplication.getInstance(), AFInAppEventType.PURCHASE, eventValue);
                }

                buyResIntent = new Intent(this, BuyProductResultActivity.class);
                buyResIntent.putExtra("status", true);
                buyResIntent.putExtra("batchNo", batchNo);
                buyResIntent.putExtra("productTitle", productTitle);
                buyResIntent.putExtra("buyTimes", buyTimes);
                buyResIntent.putExtra("productPeriodId", productPeriodId);
                buyResIntent.putExtra("productUri", productUri);
            } else if (orderType == 2 || orderType == 3) {
                buyResIntent = new Intent(this, BuyOtherResultActivity.class);
                buyResIntent.putExtra("paySuccess", true);
                buyResIntent.putExtra("orderType", orderType);
                buyResIntent.putExtra("buySuccess", true);
                buyResIntent.putExtra("isVip", vipItem);
                buyResIntent.putExtra("redPocketKey", redPocketKey);
                buyResIntent.putExtra("buttonContent", getString(R.string.join_now));
                buyResIntent.putExtra("price", due);
                buyResIntent.putExtra("event", 1);

                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put(AFInAppEventParameterName.REVENUE, buyTimes);
                eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, "coin");
                eventValue.put("payway", "gp");
                AppsFlyerLib.getInstance().trackEvent(MyApplication.getInstance(), AFInAppEventType.PURCHASE, eventValue);
            }
        } else if (statusCode == 7) {
            // Status 7 opens the product result screen with status false for type 1, and the other
            // screen with a pay-success but buy-failure state for every other type.
            if (orderType == 1) {
                buyResIntent = new Intent(this, BuyProductResultActivity.class);
                buyResIntent.putExtra("status", false);
                buyResIntent.putExtra("batchNo", batchNo);
                buyResIntent.putExtra("productTitle", productTitle);
                buyResIntent.putExtra("buyTimes", buyTimes);
                buyResIntent.putExtra("productPeriodId", productPeriodId);
                buyResIntent.putExtra("productUri", productUri);
            } else {
                buyResIntent = new Intent(this, BuyOtherResultActivity.class);
                buyResIntent.putExtra("paySuccess", true);
                buyResIntent.putExtra("orderType", orderType);
                buyResIntent.putExtra("buySuccess", false);
                buyResIntent.putExtra("buttonContent", getString(R.string.buy_again));
                buyResIntent.putExtra("price", due);
                buyResIntent.putExtra("isVip", vipItem);
                buyResIntent.putExtra("redPocketKey", redPocketKey);
            }
        } else {
            // Any status other than 6 or 7 reports both pay and buy as failed, whatever the order
            // type.
            buyResIntent = new Intent(this, BuyOtherResultActivity.class);
            buyResIntent.putExtra("paySuccess", false);
            buyResIntent.putExtra("orderType", orderType);
            buyResIntent.putExtra("buySuccess", false);
            buyResIntent.putExtra("buttonContent", getString(R.string.buy_again));
            buyResIntent.putExtra("price", due);
        }

        // buyResIntent stays null only for status 6 with a type other than 1, 2 or 3; the screen
        // then just closes.
        if (null != buyResIntent) {
            if (!TextUtils.isEmpty(prepareProductId)) {
                buyResIntent.putExtra("product_id_prepare_to_buy", prepareProductId);
            }

            startActivity(buyResIntent);
        }

        finish();
        // Called right after finish so that the no_time_anim pair replaces the default closing
        // transition.
        overridePendingTransition(R.anim.no_time_anim, R.anim.no_time_anim);
    }

    /**
     * Called with the Google Play status. When it is available, the Google Play item is shown and
     * replaces any earlier choice but coins. The divider above it is shown only for type 1.
     */
    @Override
    public void showMainUi(boolean googlePlayAvailable) {
        // Stored first because isActive and the pay button read it, whether or not the item is
        // shown.
        this.googlePlayAvailable = googlePlayAvailable;
        if (googlePlayAvailable) {
            if (orderType == 1) {
                dividerGooglePlayView.setVisibility(View.VISIBLE);
            }

            payGooglePlayItem.setVisibility(View.VISIBLE);

            // Coins stay the default of a product order they cover (refreshPayView).
            if (payWay == 0) {
                return;
            }
            payWay = 2;
            payCoinIcon.setIsSelected(false);
            payCodapayIcon.setIsSelected(false);
            payGooglePlayIcon.setIsSelected(true);
        } else {
            dividerGooglePlayView.setVisibility(View.GONE);
            payGooglePlayItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDiscountInfo(DiscountInfo discountInfo) {
        // All four values come from the discount info; the refresh that follows also resets payWay
        // to coins or Codapay.
        due = discountInfo.due;
        redBagId = discountInfo.redPocketId;
        discountValue = discountInfo.discountValue;
        buyTimes = discountInfo.timesBuy;
        refreshPayView();
    }

    @Override
    public void showRedPockets(List<RedPocketBean> redBagList) {
        // A null or empty list gives false and a count of 0, which leaves the pocket chooser
        // closed.
        redBagEnabled = redBagList != null && redBagList.size() > 0;
        availabeRedBagNumTv.setText(Html.fromHtml(getString(R.string.coupon_info, redBagEnabled ? redBagList.size() : 0)));
    }

    @Override
    public void setRedPocketKey(String redPocketKey) {
        this.redPocketKey = redPocketKey;
    }

    /**
     * Offers a recharge when the coin balance is too low. The callback acts when confirmed is
     * true, which here follows the recharge button, and the product id goes along so it can be
     * bought after the recharge.
     */
    public void showRechargeDialog(final String productId) {
        new JalmerixAlertDialog(getContext(), true, getString(R.string.pay_to_recharge_note), null, getString(R.string.cancel), getString(R.string.recharge),
                new JalmerixAlertDialog.ResultCallback() {
                    @Override
                    public void onResult(boolean confirmed) {
                        if (confirmed) {
                            Intent intent = new Intent(getContext(), NewRechargeActivity.class);
                            intent.putExtra("product_id_prepare_to_buy", productId);
                            getContext().startActivity(intent);
                            // Closes the pay screen after starting the recharge screen, so the
                            // user does not come back to this order; a cancelled dialog leaves the
                            // screen open.
                            finish();
                        }
                    }
                }).show();
    }
}
