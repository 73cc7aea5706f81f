/*
 * Shows a confirmation screen whose title and body come from the "title" and "content" intent
 * extras, falling back to the operate_success string for either one when it is missing. Both the
 * finish button and the back button close the activity.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;

public class OperateSuccessActivity extends BaseActivity {

    @Bind(R.id.btn_finish)
    Button finishBtn;

    @Bind(R.id.tv_success_title)
    TextView titleTv;

    @Bind(R.id.tv_content)
    TextView contentTv;

    private void setTitleText(String text) {
        titleTv.setText(text);
    }

    private void setContentText(String text) {
        contentTv.setText(text);
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack(){
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operate_success_activity);
        ButterKnife.bind(this);

        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // hasExtra checks only that the key is present, so an extra stored with a null value is
        // passed to setText instead of the fallback.
        if (getIntent().hasExtra("title")) {
            setTitleText(getIntent().getStringExtra("title"));
        }
        else {
            setTitleText(getString(R.string.operate_success));
        }

        if (getIntent().hasExtra("content")) {
            setContentText(getIntent().getStringExtra("content"));
        }
        else {
            // The same operate_success string serves as the content fallback, so with no extras
            // the title and body show identical text.
            setContentText(getString(R.string.operate_success));
        }
    }
}
