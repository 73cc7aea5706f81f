/*
 * Detail screen for a point product. onCreate inflates its layout, binds the title, cover and
 * back-button views, and makes the back button finish the activity.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class PointProductDetailActivity extends BaseActivity {
    @Bind(R.id.point_product_title)
    TextView pointProductTitle;
    @Bind(R.id.point_product_cover)
    ImageView pointProductCover;
    @Bind(R.id.btn_action_back)
    View btnActionBack;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_product_detail_activity);
        ButterKnife.bind(this);
        // The listener is attached after ButterKnife.bind, because btnActionBack is null until
        // bind runs.
        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
