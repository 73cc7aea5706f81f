/*
 * Shows a full-screen guide that loads two drawables into its image views with Picasso and closes
 * on a tap on the root view or the go-buy button. It extends plain Activity rather than
 * BaseActivity and starts no presenter or events.
 */
package com.app.milier.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.squareup.picasso.Picasso;

public class ProductDetailUserGuideActivity extends Activity {

    @Bind(R.id.btn_go_buy)
    ImageView btnGoBuy;

    @Bind(R.id.image_tip_icon)
    ImageView imageTipIcon;

    @Bind(R.id.root_view)
    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_user_guide);
        // Binding must come before the Picasso and listener calls, because they all use the bound
        // fields.
        ButterKnife.bind(this);
        Picasso.with(this).load(R.drawable.btn_product_detail_tip).into(btnGoBuy);
        Picasso.with(this).load(R.drawable.img_product_detail_tip).into(imageTipIcon);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnGoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
