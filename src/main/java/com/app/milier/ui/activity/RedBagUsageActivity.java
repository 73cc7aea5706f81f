/*
 * Shows the red-bag usage layout with no further logic; RegistRedBagActivity opens it from its
 * check button.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;

import com.app.milier.aladdin.R;
import com.app.milier.view.RedBagUsageView;

public class RedBagUsageActivity extends BaseActivity implements RedBagUsageView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_bag_usage_activity);
    }
}
