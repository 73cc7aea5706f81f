/*
 * Shows the fixed how_to_use_point layout with a back button that closes the screen.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class HowToUsePointActivity extends AppCompatActivity {

    @Bind(R.id.btn_action_back)
    View btnActionBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_to_use_point);
        // Binding must come before the listener below is set, because until then btnActionBack is
        // still null and the call would fail.
        ButterKnife.bind(this);

        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
