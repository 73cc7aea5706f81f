/*
 * Lets the user pick a recharge amount from a two-column grid, then passes the chosen amount and
 * gift coins to PayOrderActivity. A PaymentPresenter created in onCreate delivers data through
 * showFirstRecharge and showPaymentMethods. These set the first-time flag and fill the shared
 * RechargePointAdapter. The firstTime flag is read by both the discount listener and
 * submitRecharge, so it changes both the discount text shown and the gift amount passed on.
 */
package com.app.milier.ui.activity;

import android.widget.Toast;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.NewRechargeView;
import com.app.milier.presenter.PaymentPresenter;
import com.app.milier.ui.adapter.RechargePointAdapter;
import com.app.milier.ui.component.ZeroOffsetItemDecoration;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.PaymentMethodBean;

import java.util.ArrayList;
import java.util.List;

public class NewRechargeActivity extends BaseActivity implements NewRechargeView {

    /**
     * Created together with the activity, so the show callbacks always have an adapter to update
     * before or after onCreate attaches it to the list.
     */
    private RechargePointAdapter pointAdapter = new RechargePointAdapter(new ArrayList<>(), false);

    @Bind(R.id.rcv_content)
    RecyclerView contentRcv;
    @Bind(R.id.btn_submit)
    Button submitButton;

    @Bind(R.id.tv_discount_info)
    TextView discountTv;

    @Bind(R.id.view_discount)
    View discountView;

    /**
     * 启动方传入的待购买商品id，会转给支付订单页
     */
    private String productId = "";
    /**
     * 判断用户是不是第一次充值
     */
    private boolean firstTime = false;

    /**
     * Set by showGiftDiscount each time payment methods arrive: true when any method carries a
     * positive giftCoin.
     */
    private boolean hasGiftCoin = false;

    @Override
    public void showFirstRecharge(Boolean firstTime) {
        // The argument must be non-null, since it is unboxed into the boolean field; the adapter's
        // enabled state follows it.
        this.firstTime = firstTime;
        pointAdapter.setEnabled(firstTime);
    }

    /**
     * Discount handling is decided from the methods before the adapter receives them.
     */
    @Override
    public void showPaymentMethods(List<PaymentMethodBean> paymentMethods) {
        /*
        显示赠币信息
         */
        showGiftDiscount(paymentMethods);
        pointAdapter.setPaymentMethods(paymentMethods);
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack(){
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_recharge_activity);
        ButterKnife.bind(this);

        // This is null when the launcher passed no product id; submitRecharge checks it with
        // TextUtils.isEmpty, which treats null and empty alike.
        productId = getIntent().getStringExtra("product_id_prepare_to_buy");

        contentRcv.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        contentRcv.addItemDecoration(new ZeroOffsetItemDecoration(getContext()));
        contentRcv.setAdapter(pointAdapter);

        new PaymentPresenter(this);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRecharge();
            }
        });
    }

    /**
     * A single method with a positive giftCoin is enough to install the selection listener. For
     * example, giftCoin values 0, 0 and 5 set hasGiftCoin to true; all zeros hide the discount
     * container.
     */
    private void showGiftDiscount(List<PaymentMethodBean> paymentMethods) {
        hasGiftCoin = false;
        for (PaymentMethodBean bean : paymentMethods) {
            if (bean.giftCoin > 0) {
                hasGiftCoin = true;
                break;
            }
        }

        if (hasGiftCoin) {
            pointAdapter.setPointSelectListener(new RechargePointAdapter.PointSelectListener() {
                @Override
                public void onPointSelected(int coin, int giftCoin, int firstTimeGiftCoin) {

                    // First-time users see the first-time text with firstTimeGiftCoin filled in,
                    // or no discount when that value is 0. Everyone else sees the normal text for
                    // any selected amount.
                    if (firstTime) {
                        if (firstTimeGiftCoin > 0) {
                            discountView.setVisibility(View.VISIBLE);
                            // Html.fromHtml renders markup contained in the formatted string
                            // resource.
                            discountTv.setText(Html.fromHtml(getString(R.string.discount_info_first_time, firstTimeGiftCoin)));
                        }
                        else {
                            discountView.setVisibility(View.GONE);
                        }
                    }
                    else {
                        discountView.setVisibility(View.VISIBLE);
                        discountTv.setText(getString(R.string.discount_info_normal));
                    }
                }
            });

        }
        else {
            discountView.setVisibility(View.GONE);
        }
    }

    private void submitRecharge() {
        PaymentMethodBean selectedPaymentBean = pointAdapter.getSelectedPayment();
        // With nothing selected, a long toast is shown and no navigation happens.
        if (selectedPaymentBean == null) {
            ToastUtil.showToast(getContext(), getString(R.string.not_select), Toast.LENGTH_LONG);
        }
        else {
            Intent intent = new Intent(this, PayOrderActivity.class);
            if (firstTime) {
                // On a first recharge both gift amounts are added, so giftCoin 10 and
                // firstGiftCoin 20 send 30.0; each value is cast to double before the addition.
                intent.putExtra("giftCoin", (double)selectedPaymentBean.giftCoin + (double) selectedPaymentBean.firstGiftCoin);
            }
            else {
                intent.putExtra("giftCoin", (double)selectedPaymentBean.giftCoin);
            }
            // The chosen coin amount is sent as the order total, and the title and order type 2
            // follow as fixed values.
            intent.putExtra("priceTotal", (double)selectedPaymentBean.coin);
            intent.putExtra("productTitle", getString(R.string.money_recharge));
            intent.putExtra("orderType", 2);
            // The product id from the launcher is forwarded only when it is non-empty.
            if (!TextUtils.isEmpty(productId)) {
                intent.putExtra("product_id_prepare_to_buy", productId);
            }
            startActivity(intent);
        }
    }
}
