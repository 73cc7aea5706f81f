/*
 * Shows the outcome of a purchase or recharge, built from intent extras: a success or error image,
 * a title, and optional content, VIP and red-bag sections. onCreate reads all extras, wires the
 * buttons, creates a VipPresenter and then calls showResult. For a successful VIP purchase,
 * showResult dispatches requests for red-bag and VIP info, and the answers come back through
 * showVipExpireTime and showRedPockets. The button handlers open MainActivity, the recharge record
 * or product details, and each one finishes this screen.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.presenter.VipPresenter;
import com.app.milier.utils.DateUtils;
import com.app.milier.view.BuyResultView;
import com.jalmerix.api.bean.RedPocketBean;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BuyOtherResultActivity extends BaseActivity implements BuyResultView {
    @Bind(R.id.btn_action_home) View homeButton;
    @Bind(R.id.btn_finish) Button finishBtn;
    @Bind(R.id.view_result_content) View resultContentView;
    @Bind(R.id.image_result_type) ImageView resultTypeImage;
    @Bind(R.id.tv_result_title) TextView resultTitleTv;
    @Bind(R.id.tv_result_content) TextView resultContentTv;
    @Bind(R.id.tv_result_go_to_my_account) TextView goToMyAccountTv;
    @Bind(R.id.view_vip_content) View vipContentView;
    @Bind(R.id.tv_vip_info) TextView vipInfoTv;
    @Bind(R.id.view_red_bag) View redBagView;

    @Bind(R.id.pane_from_order_confirm)
    ViewGroup paneFromOrderConfirm;
    @Bind(R.id.btn_continue_buy)
    View btnContinueBuy;
    @Bind(R.id.btn_check_coin)
    View btnCheckCoin;

    /**
     * These defaults are overwritten in onCreate, and each getter falls back to the same default
     * when its extra is absent.
     */
    private boolean paySuccess = true;
    private int orderType = 0;
    private boolean buySuccess = true;
    private String buttonText;
    private Double price;
    private int event = 0;
    private boolean isVip = false;
    private String redPocketKey;
    private String productId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_other_result_activity);
        ButterKnife.bind(this);

        paySuccess = getIntent().getBooleanExtra("paySuccess", true);
        orderType = getIntent().getIntExtra("orderType", 0);
        buySuccess = getIntent().getBooleanExtra("buySuccess", true);
        buttonText = getIntent().getStringExtra("buttonContent");
        // getDoubleExtra returns a primitive that is boxed here. An absent extra gives 0.0.
        price = getIntent().getDoubleExtra("price", 0);
        event = getIntent().getIntExtra("event", 0);
        isVip = getIntent().getBooleanExtra("isVip", false);
        // Both values are null when their extras are absent, which replaces the "" default of
        // productId. TextUtils.isEmpty later treats null the same as empty.
        redPocketKey = getIntent().getStringExtra("redPocketKey");
        productId = getIntent().getStringExtra("product_id_prepare_to_buy");

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(BuyOtherResultActivity.this, MainActivity.class);
                // Opens MainActivity with "position" 0. btnCheckCoin uses 3.
                mainIntent.putExtra("position", 0);
                startActivity(mainIntent);
                finish();
            }
        });

        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only event 1 opens MainActivity before finishing. Any other value just finishes
                // and returns to the previous screen.
                if (event == 1) {
                    Intent mainIntent = new Intent(BuyOtherResultActivity.this, MainActivity.class);
                    mainIntent.putExtra("position", 0);
                    startActivity(mainIntent);
                }
                finish();
            }
        });

        goToMyAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent accountIntent = new Intent(getContext(), RechargeRecordActivity.class);
                getContext().startActivity(accountIntent);
                finish();
            }
        });


        btnContinueBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProductionDetailActivity.class);
                // productId is non-empty here, because showResult shows this pane only in that
                // case.
                intent.putExtra("productPeriodId", productId);
                startActivity(intent);
                finish();
            }
        });
        btnCheckCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(BuyOtherResultActivity.this, MainActivity.class);
                mainIntent.putExtra("position", 3);
                startActivity(mainIntent);
                finish();
            }
        });

        // Created before showResult, so it exists when the load events are dispatched.
        new VipPresenter(this);

        showResult();
    }

    private void showResult() {
        // There are three outcomes. A failed payment shows the error image. A successful payment
        // with a successful purchase shows success. A successful payment with a failed purchase
        // shows the failure title and the price text.
        if (paySuccess) {
            Picasso.with(this).load(R.drawable.bg_btn_finish)
                    .into(resultTypeImage);

            if (buySuccess) {
                resultTitleTv.setText(getString(R.string.recharge_success) + "!");


                // The red bag key goes under "redPocketKey" and may be null. Both load events fire
                // only for a successful VIP purchase.
                if (isVip) {
                    vipContentView.setVisibility(View.VISIBLE);

                    HashMap<String, Object> rawData = new HashMap<>();
                    rawData.put("redPocketKey", redPocketKey);

                    getEventManager().dispatchWithData("load_red_bag_info", rawData);
                    getEventManager().dispatch("load_vip_info");
                }
            } else {
                resultTitleTv.setText(getString(R.string.recharge_failed) + "!");
                resultContentView.setVisibility(View.VISIBLE);
                // The price is concatenated through Double's string form, so 12.5 gives "12.5"
                // followed by the text, and an absent price gives "0.0".
                resultContentTv.setText(price + getString(R.string.trans_to_account));
            }


            // A non-empty product id swaps the finish button for the continue and check-coin pane.
            // This applies to both purchase outcomes, but not to a failed payment.
            if(!TextUtils.isEmpty(productId)){
                paneFromOrderConfirm.setVisibility(View.VISIBLE);
                finishBtn.setVisibility(View.GONE);
            }else{
                paneFromOrderConfirm.setVisibility(View.GONE);
                finishBtn.setVisibility(View.VISIBLE);
            }

        } else {
            Picasso.with(this).load(R.drawable.bg_btn_error)
                    .into(resultTypeImage);
            resultTitleTv.setText(getString(R.string.operate_failed) + "!");
        }

        // Applied in every case. A null buttonContent extra leaves the button with empty text.
        finishBtn.setText(buttonText);
    }

    @Override
    public void showVipExpireTime(Date vipExpireDate) {
        vipInfoTv.setText(DateUtils.formatDate(vipExpireDate));
    }

    @Override
    public void showRedPockets(List<RedPocketBean> redPockets) {
        // The bag view is shown only when the list has at least one entry, and this method never
        // hides it again.
        if (redPockets != null && redPockets.size() >= 1) {
            redBagView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }
}
