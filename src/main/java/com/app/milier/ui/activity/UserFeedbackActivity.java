/*
 * Collects feedback text and sends it as a "send_feedback" event with the user id, then waits for
 * the FeedbackView callback onFeedbackResult to close the loading dialog. A send is refused with a
 * toast when the text is empty, when AppState.signedIn is false (which also sends the sign-in
 * broadcast), or when Validator reports unsafe characters, checked in that order. The
 * "quickReplay" intent extra prefills the text box and the tip with phone-charge strings.
 */
package com.app.milier.ui.activity;

import android.widget.Toast;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.FeedbackView;
import com.app.milier.presenter.FeedbackPresenter;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.component.LoadingDialog;
import com.app.milier.utils.AppState;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.Validator;

import java.util.HashMap;

public class UserFeedbackActivity extends BaseActivity implements FeedbackView {

    /**
     * Filled in onCreate from UserRepository2 and turned into text; the default "0" only holds
     * before that.
     */
    private String userId = "0";

    @Bind(R.id.btn_send)
    Button sendBtn;

    @Bind(R.id.ed_content)
    EditText contentEd;

    @Bind(R.id.tip_content_tv)
    TextView tipContentTv;

    private String tipContent;

    private String issueContent;

    /**
     * Created in onCreate and not cancelable, so it stays up until onFeedbackResult dismisses it.
     */
    LoadingDialog loadingDialog;

    @Override
    public void onFeedbackResult(boolean success) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // On failure the dialog closes but the screen stays open with the text kept, so the user
        // can send again. On success it opens OperateSuccessActivity with a title and a thanks
        // message, then closes itself.
        if (success) {
            Intent intent = new Intent(UserFeedbackActivity.this, OperateSuccessActivity.class);
            intent.putExtra("title", getString(R.string.send_feedback));
            intent.putExtra("content", getString(R.string.thanks_to_feedback));
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_feedback_activity);
        ButterKnife.bind(this);
        userId = new UserRepository2().getUserId(this) + "";
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.sending));

        // Without the extra, the text box starts empty and the tip keeps the text from its layout.
        boolean quickReplay = getIntent().getBooleanExtra("quickReplay", false);
        if (quickReplay) {
            tipContent = getString(R.string.phone_charge_feedback_content);
            issueContent = getString(R.string.phone_charge_issue_content);
            contentEd.setText(issueContent);
            tipContentTv.setText(tipContent);
        }

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentEd.getText().toString() == null || TextUtils.isEmpty(contentEd.getText().toString())) {
                    ToastUtil.showToast(getContext(), getString(R.string.input_right_content), Toast.LENGTH_LONG);
                } else {
                    if (!AppState.signedIn) {
                        ToastUtil.showToast(getContext(), getString(R.string.sign_in_first), Toast.LENGTH_LONG);
                        DialogHelper.sendSignInBroadcast(getContext());
                    } else {
                        if (Validator.containsUnsafeChars(contentEd.getText().toString())) {
                            ToastUtil.showToast(getContext(), getString(R.string.share_order_content_illegal), Toast.LENGTH_LONG);
                        } else {
                            HashMap<String, Object> eventData = new HashMap<>();
                            eventData.put("content", contentEd.getText().toString());
                            eventData.put("userid", userId);
                            getEventManager().dispatchWithData("send_feedback", eventData);
                            // Shown after the event is sent; it is closed in onFeedbackResult.
                            loadingDialog.show();
                        }
                    }
                }
            }
        });

        new FeedbackPresenter(this);
        getEventManager().dispatch("view_init");

    }
}
