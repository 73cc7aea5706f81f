/*
 * Lets the user pick one of eight fixed recharge amounts, then opens PayOrderActivity with that
 * price. onCreate binds the views, registers this activity as click listener on every item and on
 * the submit button, fills chargeItems in layout order and preselects the first item. onClick
 * covers both kinds of tap: submit turns selectedIndex into an amount, and any other view is
 * matched against chargeItems to move the selection. A product id from the launching intent, when
 * present, is passed through to the payment screen.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.RechargeAmountSelectorItem;

import java.util.ArrayList;

public class RechargeActivity extends BaseActivity
        implements View.OnClickListener {

    @Bind(R.id.btn_action_back)
    View btnActionBack;

    @Bind(R.id.btn_submit)
    Button submitBtn;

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

    private ArrayList<RechargeAmountSelectorItem> chargeItems = new ArrayList<RechargeAmountSelectorItem>();
    /**
     * Index into chargeItems, with -1 meaning nothing selected; onCreate sets it to 0, so after
     * creation it stays within 0..7.
     */
    private int selectedIndex = -1;

    /**
     * onCreate overwrites this with getStringExtra, which yields null when the launching intent
     * lacks the extra, so the empty default holds only before onCreate.
     */
    private String productId = "";

    @Override
    public void onClick(View view) {
        if (view == submitBtn) {
            int amount;
            // The selected index maps to a fixed amount; for example, tapping chargeItem4 sets
            // index 3 and gives 50. Any other index, including -1, yields 0.
            switch (selectedIndex) {
                case 0:
                    amount = 5;
                    break;
                case 1:
                    amount = 10;
                    break;
                case 2:
                    amount = 20;
                    break;
                case 3:
                    amount = 50;
                    break;
                case 4:
                    amount = 100;
                    break;
                case 5:
                    amount = 150;
                    break;
                case 6:
                    amount = 200;
                    break;
                case 7:
                    amount = 500;
                    break;
                default:
                    amount = 0;
            }
            Intent intent = new Intent(this, PayOrderActivity.class);
            // Adding 0.0 widens the int, so the extra is stored as a double, and 50 becomes 50.0.
            intent.putExtra("priceTotal", amount + 0.0);
            intent.putExtra("productTitle", this.getString(R.string.money_recharge));
            intent.putExtra("orderType", 2);
            // TextUtils.isEmpty is true for both null and "", so the extra is added only when the
            // launching intent carried a non-empty id.
            if (!TextUtils.isEmpty(productId))
                intent.putExtra("product_id_prepare_to_buy", productId);

            this.startActivity(intent);
        } else {
            // Views are matched by identity. The previous item is deselected before the new one is
            // selected, which keeps exactly one item marked; tapping the selected item deselects
            // and reselects it.
            for (int i = 0; i < this.chargeItems.size(); i++) {
                if (view == this.chargeItems.get(i)) {
                    if (selectedIndex != -1) {
                        this.chargeItems.get(selectedIndex).setIsSelected(false);
                    }
                    selectedIndex = i;
                    ((RechargeAmountSelectorItem) view).setIsSelected(true);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.recharge_activity);
        ButterKnife.bind(this);

        this.productId = this.getIntent().getStringExtra("product_id_prepare_to_buy");

        this.chargeItem1.setOnClickListener(this);
        this.chargeItem2.setOnClickListener(this);
        this.chargeItem3.setOnClickListener(this);
        this.chargeItem4.setOnClickListener(this);
        this.chargeItem5.setOnClickListener(this);
        this.chargeItem6.setOnClickListener(this);
        this.chargeItem7.setOnClickListener(this);
        this.chargeItem8.setOnClickListener(this);
        this.submitBtn.setOnClickListener(this);

        // The order of these additions defines which amount each item charges in onClick, so
        // reordering them changes the prices.
        this.chargeItems.add(chargeItem1);
        this.chargeItems.add(chargeItem2);
        this.chargeItems.add(chargeItem3);
        this.chargeItems.add(chargeItem4);
        this.chargeItems.add(chargeItem5);
        this.chargeItems.add(chargeItem6);
        this.chargeItems.add(chargeItem7);
        this.chargeItems.add(chargeItem8);

        // This must follow the list filling. With the first item preselected, tapping submit
        // without choosing sends 5.
        chargeItems.get(0).setIsSelected(true);
        selectedIndex = 0;

        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity.this.finish();
            }
        });
    }
}
