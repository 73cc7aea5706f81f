package com.app.milier.ui.activity;

import android.os.Bundle;

/**
 * Only performs the base activity setup.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
