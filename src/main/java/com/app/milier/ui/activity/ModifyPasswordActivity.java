/*
 * Lets the user change their password: the three fields are checked locally, then the old and new
 * passwords are sent as a "modify_password" event. A ModifyPasswordPresenter is given the activity
 * as its view. showModifySuccess opens a success screen titled with the modify-password string and
 * closes this one.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.ModifyPasswordView;
import com.app.milier.presenter.ModifyPasswordPresenter;
import com.app.milier.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity implements ModifyPasswordView{

    @Bind(R.id.ed_old_password)
    EditText oldPasswordEd;
    @Bind(R.id.ed_new_password)
    EditText newPasswordEd;
    @Bind(R.id.ed_confirm_password)
    EditText confirmPasswordEd;
    @Bind(R.id.btn_next)
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_activity);
        ButterKnife.bind(this);
        new ModifyPasswordPresenter(this);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInputs()) {

                    Map<String, Object> params = new HashMap<>();
                    // The key "password" carries the new value and "originalPassword" the old one;
                    // the confirm field is not sent.
                    params.put("password", newPasswordEd.getText().toString());
                    params.put("originalPassword", oldPasswordEd.getText().toString());
                    getEventManager().dispatchWithData("modify_password", params);
                }


            }
        });


    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        this.finish();
    }

    /**
     * Checks run in order and stop at the first failure. Any empty field shows the empty toast
     * even when the passwords also differ. After that, new and confirm must match exactly, so
     * "abc" against "abc " fails. Whitespace alone counts as non-empty.
     */
    private boolean validateInputs() {

        if (oldPasswordEd.getText().toString().length() == 0 || newPasswordEd.getText().toString().length() == 0
                || confirmPasswordEd.getText().toString().length() == 0) {

            ToastUtil.showToast(this, getString(R.string.password_can_not_be_empty), Toast.LENGTH_LONG);
            return false;
        }
        if (!newPasswordEd.getText().toString().equals(confirmPasswordEd.getText().toString())) {
            ToastUtil.showToast(this, getString(R.string.password_are_different), Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    @Override
    public void showModifySuccess() {

        Intent intent = new Intent(this, OperateSuccessActivity.class);
        intent.putExtra("title", getString(R.string.modify_password));
        startActivity(intent);
        // Finishing here takes the form off the back stack, so pressing back on the success screen
        // does not return to it.
        finish();
    }
}
