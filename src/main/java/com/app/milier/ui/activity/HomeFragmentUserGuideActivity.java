/*
 * Shows the home_fragment_user_guide layout and finishes when its root view is tapped; the root
 * view is filled by ButterKnife.bind.
 */
package com.app.milier.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

/**
 * Full-screen guide shown over the home tab on its first visit; closes on any tap.
 */
public class HomeFragmentUserGuideActivity extends Activity {

    @Bind(R.id.root_view)
    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_fragment_user_guide);
        // Must follow setContentView, because binding looks up R.id.root_view in the content just
        // set; rootView stays null until this call.
        ButterKnife.bind(this);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
