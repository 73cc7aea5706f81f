/*
 * Screen for changing the user's nickname. On save it trims the input, rejects an empty value with
 * a toast, shows a non-cancelable loading dialog and dispatches a modify_nickname event carrying
 * the nickname. A NicknamePresenter created at the end of onCreate answers through the
 * NicknameView callbacks. onNicknameSaved closes the dialog, opens OperateSuccessActivity with
 * this screen's title and finishes.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.NicknameView;
import com.app.milier.presenter.NicknamePresenter;
import com.app.milier.ui.component.LoadingDialog;
import com.app.milier.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class EditNicknameActivity extends BaseActivity implements NicknameView {
    @Bind(R.id.btn_save)
    View saveBtn;
    @Bind(R.id.et_nickname)
    EditText nicknameEt;
    LoadingDialog loadingDialog;

    @Override
    public void hideLoading() {
        // The guard lets this be called when the dialog is null or already dismissed.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNicknameSaved() {
        hideLoading();
        Intent intent = new Intent(this, OperateSuccessActivity.class);
        intent.putExtra("title", getString(R.string.edit_nickname));
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_nickname_activity);
        // Binding must follow setContentView and come before the code below, which reads saveBtn
        // and nicknameEt.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setMessage(getString(R.string.sending));
        loadingDialog.setCancelable(false);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty: "  " becomes "" and gets the
                // toast instead of a request.
                String nickname = nicknameEt.getText().toString().trim();
                if(nickname == null || nickname.length() == 0) {
                    ToastUtil.showToast(getContext(),getString(R.string.input_right_nickname),1);
                    return;
                }
                Map<String,Object> reqData = new HashMap<String, Object>();
                reqData.put("nickname",nickname);
                // The dialog is not cancelable, so it stays up until hideLoading is called.
                loadingDialog.show();
                getEventManager().dispatchWithData("modify_nickname",reqData);
            }
        });
        // Created last, once the views and the dialog exist; the instance is not stored in this
        // class.
        new NicknamePresenter(this);
    }
}
