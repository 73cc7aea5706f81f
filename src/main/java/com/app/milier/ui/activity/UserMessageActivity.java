/*
 * Menu screen with two rows, one opening UserGuideActivity and the other FeedbackMessageActivity,
 * plus a back button that closes it.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;

public class UserMessageActivity extends BaseActivity {

    @Bind(R.id.view_user_guide)
    View userGuideView;

    @Bind(R.id.view_feedback_message)
    View feedbackMsgView;

    /**
     * Read from the "unread" extra in onCreate; false when the extra is absent.
     */
    private boolean unread = false;

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_message_activity);

        ButterKnife.bind(this);

        unread = getIntent().getBooleanExtra("unread", false);

        userGuideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row starts its screen without finishing this one, so pressing back returns
                // here.
                startActivity(new Intent(getContext(), UserGuideActivity.class));
            }
        });

        feedbackMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), FeedbackMessageActivity.class));
            }
        });
    }
}
