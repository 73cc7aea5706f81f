/*
 * Lets the user pick how many entries to buy for one product period and submit that count as an
 * order. onCreate binds the views, wires eight preset selectors and the confirm button, creates a
 * ProductBuyPresenter for the period id from the intent and dispatches "view_init"; results come
 * back through the OrderConfirmView methods. The number in tvPersonTime is the shared state:
 * selectors write it, and the confirm button reads it through getPersonTimes and clamps it to
 * leftTimes, which showProduct computes. A successful order opens PayOrderActivity with request
 * code 1, and result code 1 from it closes this screen too.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.view.OrderConfirmView;
import com.app.milier.presenter.ProductBuyPresenter;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.ui.component.LoadingDialog;
import com.app.milier.ui.component.RechargeAmountSelectorItem;
import com.app.milier.utils.AppState;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.ImageLoadUtil;
import com.app.milier.utils.SignOutHelper;
import com.jalmerix.api.bean.OrderApplyResponseBean;
import com.jalmerix.api.bean.ProductBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, OrderConfirmView {
    @Bind(R.id.btn_action_back)
    View btnActionBack;
    @Bind(R.id.swipe_layout_order_product)
    CustomSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_all_value)
    TextView allValueTv;
    @Bind(R.id.btn_ok)
    View okBtn;
    @Bind(R.id.product_cover)
    ImageView productCover;
    @Bind(R.id.tv_product_title)
    TextView productTitleTv;
    @Bind(R.id.product_detail_item_progressbar)
    ProgressBar progressBar;
    @Bind(R.id.tv_product_need_time)
    TextView productNeedTimeTv;
    @Bind(R.id.tv_product_left_time)
    TextView productLeftTimeTv;
    @Bind(R.id.tv_buy_person_time)
    TextView tvPersonTime;
    @Bind(R.id.item_charge_1)
    RechargeAmountSelectorItem chargeItem1;
    @Bind(R.id.item_charge_2)
    RechargeAmountSelectorItem chargeItem2;
    @Bind(R.id.item_charge_3)
    RechargeAmountSelectorItem chargeItem3;
    @Bind(R.id.item_charge_4)
    RechargeAmountSelectorItem chargeItem4;
    @Bind(R.id.item_charge_5)
    RechargeAmountSelectorItem chargeItem5;
    @Bind(R.id.item_charge_6)
    RechargeAmountSelectorItem chargeItem6;
    @Bind(R.id.item_charge_7)
    RechargeAmountSelectorItem chargeItem7;
    @Bind(R.id.item_charge_8)
    RechargeAmountSelectorItem chargeItem8;

    /**
     * Not cancelable; shown at start-up and on each buy, and closed by showProduct or
     * showOrderResult.
     */
    private LoadingDialog loadingDialog;
    private ProductBean product;
    private String productPeriodId;
    /**
     * Filled in onCreate in selector order, so position i is the selector whose amount is
     * amountForIndex(i).
     */
    private ArrayList<RechargeAmountSelectorItem> chargeItems = new ArrayList<>();
    /**
     * Index into chargeItems of the highlighted selector, -1 meaning none; onCreate starts it at
     * 0.
     */
    private int selectedIndex = -1;
    /**
     * Entries still open, timesNeed minus timesReached; stays -1 until showProduct has run, and
     * can be zero or negative when the period is full.
     */
    private int leftTimes = -1;
    /**
     * Count handed in through the "personTime" extra; showProduct applies it once, when it differs
     * from 1, and then resets it to 1.
     */
    private int personTimes = 1;

    /**
     * Maps selector positions 0 to 7 to 1, 2, 5, 10, 20, 50, 100 and 200 and returns the number as
     * text; any other index gives "0". For example index 3 returns "10".
     */
    private String amountForIndex(int index) {
        int amount = 0;

        switch (index) {
            case 0:
                amount = 1;
                break;
            case 1:
                amount = 2;
                break;
            case 2:
                amount = 5;
                break;
            case 3:
                amount = 10;
                break;
            case 4:
                amount = 20;
                break;
            case 5:
                amount = 50;
                break;
            case 6:
                amount = 100;
                break;
            case 7:
                amount = 200;
                break;
            default:
                break;
        }

        return amount + "";
    }

    /**
     * The count itself is shown as the coin total, one coin per entry, between a leading space and
     * the coin name string.
     */
    private void showAllValue(String person_time) {
        allValueTv.setText(" " + person_time + " " + getString(R.string.coin_name));
    }

    /**
     * 获取参加人数，默认为一
     */
    private int getPersonTimes() {
        // Reads the count back from the view text. Empty text and "0" give 1, text that is not an
        // integer also gives 1 through the catch, and any other integer, including a negative one,
        // is returned unchanged.
        String editpersonTime = tvPersonTime.getText().toString();
        if ("".equals(editpersonTime) || "0".equals(editpersonTime)) {
            return 1;
        }
        try {
            return Integer.parseInt(editpersonTime);
        } catch (NumberFormatException e) {
            return 1;
        }
    }


    /**
     * 隐藏超过剩余人次的充值项
     */
    private void hideUnaffordableItems() {
        // With leftTimes 30, positions 5, 6 and 7 (50, 100, 200) become INVISIBLE, which keeps
        // their place in the layout. This loop only hides; a later call with a larger leftTimes
        // does not show them again.
        for (int i = 0; i <= chargeItems.size() - 1; i++) {
            if (Integer.parseInt(amountForIndex(i)) > leftTimes) {
                chargeItems.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showProduct(ProductBean product) {
        // Ends both loading indicators even when product is null, in which case nothing else
        // changes.
        swipeRefreshLayout.setRefreshing(false);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (product != null) {
            this.product = product;
            // timesReached is an object that may be null; treating null as 0 keeps the subtraction
            // and setProgress from unboxing null.
            if (product.timesReached == null) {
                product.timesReached = 0;
            }
            // For example timesNeed 100 and timesReached 73 give leftTimes 27, which later caps
            // the order size.
            leftTimes = product.timesNeed - product.timesReached;

            HashMap<String, Integer> sizeMap = new HashMap<>();
            sizeMap.put("heigth", 80);
            sizeMap.put("width", 80);
            ImageLoadUtil.loadImage(productCover, 6, sizeMap, product.coverUri);

            productTitleTv.setText(getString(R.string.period_num, product.batchNo) + product.prodName);
            progressBar.setMax(product.timesNeed);
            progressBar.setProgress(product.timesReached);
            productNeedTimeTv.setText(getString(R.string.all_need) + " " + product.timesNeed);
            // A full or overfilled period shows 0 left rather than a negative number.
            if (leftTimes <= 0) {
                productLeftTimeTv.setText(getString(R.string.left) + " 0");
            } else {
                productLeftTimeTv.setText(getString(R.string.left) + " " + leftTimes);
            }

            // Applying the passed-in count only once means a later refresh does not overwrite a
            // count the user has picked since.
            if (personTimes != 1) {
                tvPersonTime.setText("" + personTimes);
                showAllValue("" + personTimes);
                personTimes = 1;
            }
            // Runs after leftTimes is updated, so the check uses the current remaining count.
            hideUnaffordableItems();
        }
    }


    @Override
    public void showProductPeriodId(String productPeriodId) {
        this.productPeriodId = productPeriodId;
        // A new period id triggers a reload through the event manager, which ends in
        // showProduct again.
        getEventManager().dispatch("reload");
    }

    @Override
    public void showOrderResult(boolean isSuccess, OrderApplyResponseBean orderApplyBean) {
        if (isSuccess && product != null) {
            Intent i = new Intent(OrderConfirmActivity.this, PayOrderActivity.class);

            // The total is the count as a double, for example 5 entries give 5.0; getPersonTimes
            // rereads the text the confirm button has already clamped.
            i.putExtra("priceTotal", getPersonTimes() + 0.00);
            i.putExtra("batchNo", product.batchNo);
            i.putExtra("productTitle", product.prodName);
            i.putExtra("personTime", getPersonTimes());
            i.putExtra("orderGroupId", orderApplyBean.orderGroupId);
            i.putExtra("availableCoin", orderApplyBean.coin);
            i.putExtra("orderType", 1);
            i.putExtra("productPeriodId", productPeriodId);
            i.putExtra("productUri", product.coverUri);

            // Request code 1 is the one onActivityResult checks.
            startActivityForResult(i, 1);
        }
        // The dialog shown at buy time is not cancelable, so it is closed whatever the result.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the payment screen closes this one; any other result returns the
        // user here.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Finds the clicked selector by identity, moves the highlight from the previous one, and
        // writes its amount into both the count and the total; clicking chargeItem4, position 3,
        // sets both to 10.
        for (int i = 0; i < chargeItems.size(); i++) {
            if (v == chargeItems.get(i)) {
                if (selectedIndex != -1) {
                    chargeItems.get(selectedIndex).setIsSelected(false);
                }
                selectedIndex = i;
                tvPersonTime.setText(amountForIndex(selectedIndex));
                showAllValue(amountForIndex(selectedIndex));

                ((RechargeAmountSelectorItem) v).setIsSelected(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_confirm_activity);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.loading));

        // The period id is read before the presenter is created, because it is passed to its
        // constructor.
        productPeriodId = getIntent().getStringExtra("productPeriodId");
        if (getIntent().hasExtra("personTime")) {
            personTimes = getIntent().getIntExtra("personTime", 1);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEventManager().dispatch("reload");
            }
        });

        chargeItem1.setOnClickListener(this);
        chargeItem2.setOnClickListener(this);
        chargeItem3.setOnClickListener(this);
        chargeItem4.setOnClickListener(this);
        chargeItem5.setOnClickListener(this);
        chargeItem6.setOnClickListener(this);
        chargeItem7.setOnClickListener(this);
        chargeItem8.setOnClickListener(this);

        // The add order fixes each selector's position and therefore its amount.
        chargeItems.add(chargeItem1);
        chargeItems.add(chargeItem2);
        chargeItems.add(chargeItem3);
        chargeItems.add(chargeItem4);
        chargeItems.add(chargeItem5);
        chargeItems.add(chargeItem6);
        chargeItems.add(chargeItem7);
        chargeItems.add(chargeItem8);

        // The first selector, amount 1, starts highlighted to match the default total set below.
        selectedIndex = 0;
        chargeItem1.setIsSelected(true);

        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showAllValue("1"); // 默认值设置为一

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppState.signedIn is false, the user is signed out and asked to sign in
                // instead of buying.
                if(AppState.signedIn){
                    loadingDialog.show();
                    HashMap<String, Object> map = new HashMap();
                    map.put("productPeriodId", productPeriodId);
                    // A count above the remaining entries is lowered to leftTimes and shown, for
                    // example 50 with 27 left sends 27.
                    if (getPersonTimes() > leftTimes) {
                        map.put("persontime", leftTimes);
                        tvPersonTime.setText("" + leftTimes);
                        showAllValue("" + leftTimes);
                    } else {
                        map.put("persontime", getPersonTimes());
                        // When getPersonTimes fell back to 1 the view may hold empty text or 0, so
                        // 1 is written back to match what is sent.
                        if (getPersonTimes() == 1) {
                            tvPersonTime.setText("1");
                            showAllValue("1");
                        }
                    }
                    // The map carries "productPeriodId" and "persontime" to whatever handles the
                    // "buy" event.
                    getEventManager().dispatchWithData("buy", map);
                }else{
                    SignOutHelper.signOut(OrderConfirmActivity.this);
                    DialogHelper.showSignInPrompt(OrderConfirmActivity.this.getContext());
                }
            }
        });

        // No reference is kept here; the presenter is created after the listeners are set and
        // before "view_init" is dispatched.
        new ProductBuyPresenter(this, productPeriodId);

        // The dialog stays up until showProduct dismisses it.
        loadingDialog.show();
        getEventManager().dispatch("view_init");

    }


}
