/*
 * Shows an about screen with two collapsible sections, where each header click flips its content
 * between visible and gone. The layout must be set and ButterKnife bound before any field is
 * touched, because every listener is attached to a bound view. An intent extra can open the
 * service section when the screen starts, and the back button simply finishes the activity.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.btn_action_back) View btnActionBack;
    @Bind(R.id.about_item_know_product) View itemKnowProduct;
    @Bind(R.id.about_content_know_product) View contentKnowProduct;
    @Bind(R.id.service_item) View serviceItemView;
    @Bind(R.id.service_content) View serviceContentView;

    private boolean showService = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_activity);
        ButterKnife.bind(this);

        // Only the extra "showService" set to true opens the service section at start. When the
        // extra is absent or false, the section keeps the visibility the layout gives it.
        showService = getIntent().getBooleanExtra("showService", false);
        if (showService) {
            serviceContentView.setVisibility(View.VISIBLE);
        }

        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These run after ButterKnife.bind, so the header views are non-null when their listeners
        // are attached.
        itemKnowProduction();
        itemService();
    }

    private void itemKnowProduction() {
        itemKnowProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than GONE, including INVISIBLE, counts as open. A click on an
                // INVISIBLE section therefore hides it fully rather than showing it.
                if (contentKnowProduct.getVisibility() == View.GONE) {
                    contentKnowProduct.setVisibility(View.VISIBLE);
                } else {
                    contentKnowProduct.setVisibility(View.GONE);
                }
            }
        });
    }

    private void itemService() {
        serviceItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceContentView.getVisibility() == View.GONE) {
                    serviceContentView.setVisibility(View.VISIBLE);
                } else {
                    serviceContentView.setVisibility(View.GONE);
                }
            }
        });
    }
}
