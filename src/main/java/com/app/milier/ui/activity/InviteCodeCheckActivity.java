/*
 * Asks the user for an invite code, checks its length on the device and sends it as a
 * submit_invite_code event through getEventManager(); the InviteCodePresenter is built with the
 * activity as its InviteCodeView.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.InviteCodeView;
import com.app.milier.presenter.InviteCodePresenter;
import com.app.milier.utils.ToastUtil;

import java.util.HashMap;

public class InviteCodeCheckActivity extends BaseActivity implements InviteCodeView {

    @Bind(R.id.ed_invite_code)
    EditText inviteCodeEd;

    @Bind(R.id.btn_next)
    Button nextBtn;

    /**
     * The view binder wires this to the back button through a debouncing click listener.
     */
    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_code_check_activity);
        ButterKnife.bind(this);

        new InviteCodePresenter(this);

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code of 12345 or 1234567 is rejected with a long toast and nothing is sent;
                // 123456 goes out under the key code.
                String inviteCode = inviteCodeEd.getText().toString();
                // invite codes are exactly six characters
                if (TextUtils.isEmpty(inviteCode) || inviteCode.length() != 6) {
                    ToastUtil.showToast(getContext(), getString(R.string.input_right_invite_code), Toast.LENGTH_LONG);
                    return;
                }
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("code", inviteCode);
                getEventManager().dispatchWithData("submit_invite_code", data);
            }
        });
    }
}
