/*
 * Shows the outcome of a purchase, using intent extras to pick a success or a failure layout and
 * to fill in the product name and cover image. On failure it also shows the purchase count. On
 * success it dispatches a get_left_time event through the event manager, and showLeftTime is the
 * CountdownView callback that writes the remaining count into productLeftTimeTv. The
 * CountdownPresenter is created with this activity as its view before that dispatch. The finish
 * button leads back to the product on failure or to the main screen on success.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.CountdownView;
import com.app.milier.presenter.CountdownPresenter;
import com.app.milier.utils.ImageLoadUtil;

import java.util.HashMap;

public class BuyProductResultActivity extends BaseActivity implements CountdownView {
    @Bind(R.id.btn_action_home)
    View homeButton;
    @Bind(R.id.btn_finish)
    Button finishBtn;
    @Bind(R.id.tv_product_left_time)
    TextView productLeftTimeTv;
    @Bind(R.id.tv_product_name)
    TextView productNameTv;
    @Bind(R.id.image_product_cover)
    ImageView productCoverImage;
    @Bind(R.id.tv_result)
    TextView resultTv;

    @Bind(R.id.tv_product_buy_times)
    TextView productBuyTimeTv;

    @Bind(R.id.tv_go_to_my_account)
    TextView goToMyAccount;

    /**
     * These defaults are overwritten in onCreate, where the extras carry their own defaults, so a
     * missing buyTimes extra gives 1, not 0.
     */
    private int buyTimes = 0;
    private String productTitle;
    private int batchNo = 1;
    private String productUri;
    private String productPeriodId;
    @Bind(R.id.view_success_msg)
    View buySuccessView;
    @Bind(R.id.view_fail_msg)
    View buyFailView;
    /**
     * True means the purchase succeeded; it is read from the status extra and defaults to true
     * when that extra is absent.
     */
    private boolean buyStatus = true;
    @Bind(R.id.tv_failed_content)
    TextView failedContentTv;


    @Override
    public void showLeftTime(int leftTime) {
        // The left_person_time format string takes leftTime as its argument and the result is
        // parsed as HTML, so markup in the resource can style the number; for example, leftTime 5
        // fills the placeholder with 5.
        String result = getString(R.string.left_person_time, leftTime);
        productLeftTimeTv.setText(Html.fromHtml(result));
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_product_result_activity);
        // Binding must follow setContentView so that the views exist; every @Bind field stays null
        // until this call.
        ButterKnife.bind(this);

        productPeriodId = getIntent().getStringExtra("productPeriodId");
        productTitle = getIntent().getStringExtra("productTitle");
        batchNo = getIntent().getIntExtra("batchNo", 1);
        buyTimes = getIntent().getIntExtra("buyTimes", 1);
        productUri = getIntent().getStringExtra("productUri");
        buyStatus = getIntent().getBooleanExtra("status", true);


        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes position 0 as an extra to MainActivity, and finish removes this result
                // screen from the back stack.
                Intent intent = new Intent(BuyProductResultActivity.this, MainActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                finish();
            }
        });

        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure the user returns to the product's detail page, identified by
                // productPeriodId; on success the user goes to MainActivity at position 0. Both
                // paths finish this screen.
                if(!buyStatus){
                    Intent intent = new Intent(getContext(), ProductionDetailActivity.class);
                    intent.putExtra("productPeriodId", productPeriodId);
                    getContext().startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                finish();
            }
        });

        goToMyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RechargeRecordActivity.class);
                getContext().startActivity(intent);
            }
        });


        // Created with this activity as its CountdownView and before the get_left_time dispatch
        // below; the returned reference is not stored.
        new CountdownPresenter(this);

        // Only a successful purchase requests the remaining count, so productLeftTimeTv changes
        // only in this branch; the failure branch shows buyTimes instead.
        if(buyStatus) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("productPeriodId", productPeriodId);
            getEventManager().dispatchWithData("get_left_time", params);

            resultTv.setText(getString(R.string.bug_success) + "!");
            resultTv.setTextColor(getResources().getColor(R.color.app_color_primary));
            finishBtn.setText(getString(R.string.back_to_store));
            buySuccessView.setVisibility(View.VISIBLE);
        }else{
            resultTv.setText(getString(R.string.bug_failed)+"!");
            // A space is appended after the number; for example, buyTimes 3 shows "3 ".
            productBuyTimeTv.setText(buyTimes + " ");
            finishBtn.setText(getString(R.string.back_to_old_product));
            buyFailView.setVisibility(View.VISIBLE);
        }
        // period_num formats batchNo, and the title is concatenated directly after it; a missing
        // productTitle extra appends the text null.
        productNameTv.setText(getString(R.string.period_num, batchNo) + productTitle);
        // Both dimensions are 42, and the keys are passed exactly as spelled here, because
        // ImageLoadUtil.loadImage receives this map unchanged along with the literal 6.
        HashMap<String, Integer> size = new HashMap<>();
        size.put("heigth", 42);
        size.put("width", 42);
        ImageLoadUtil.loadImage(productCoverImage, 6, size, productUri);
    }

}
