/*
 * Runs the sign-in screen: phone and password sign-in, Facebook login, and links to sign-up and
 * password reset. Typed input and the Facebook token leave the screen as "submit" and
 * "facebook_login" events on the event manager. At the end of onCreate the SignInPresenter is
 * created and "view_init" is sent. The last phone number saved in the "app_status" preferences is
 * prefilled when it has 11 characters, and reaching 11 characters moves focus to the password
 * field. A broadcast whose boolean "result" is true closes the screen.
 */
package com.app.milier.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.presenter.SignInPresenter;
import com.app.milier.utils.LogUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.SignInView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.HashMap;

public class SignInActivity extends BaseActivity implements SignInView {
    @Bind(R.id.btn_sign_up)
    View btnSignUp;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.image_wechat_login)
    ImageView weChatLogin;
    @Bind(R.id.image_facebook_login)
    ImageView facebookLogin;
    /**
     * Defaults to "other" and is replaced by the launching intent's "fromWhere" extra when
     * present, then passed on to the sign-up screen.
     */
    private String fromWhere = "other";

    /**
     * The receiver handles one broadcast and then unregisters itself, so it answers only once per
     * registration.
     */
    private BroadcastReceiver loginReceiver;

    private CallbackManager callbackManager;
    private boolean loginInProgress = false;

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding every result to the Facebook CallbackManager is how the login flow reaches
        // the callback registered in onCreate. callbackManager is set in onCreate, before any
        // result can arrive.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_activity);
        ButterKnife.bind(this);

        loginInProgress = false;

        SharedPreferences appStatus = getContext().getSharedPreferences("app_status", Activity.MODE_PRIVATE);
        String defaultPhoneNum = appStatus.getString("last_phone_num", "");

        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loginInProgress = false;
                unregisterReceiver(loginReceiver);
                // A missing "result" extra counts as false and leaves the screen open.
                // loginInProgress is cleared either way.
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    finish();
                }
            }
        };

        if (getIntent().hasExtra("fromWhere")) {
            fromWhere = getIntent().getStringExtra("fromWhere");
        }

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because this watcher is added before the prefill below, setting the saved number
                // also moves focus to the password field, just as typing the eleventh character
                // does.
                if (editable.toString().length() == 11) {
                    etPassword.requestFocus();
                }
            }
        });
        if (defaultPhoneNum != null && defaultPhoneNum.length() == 11) {
            etPhone.setText(defaultPhoneNum);
            // Places the cursor after the last character.
            etPhone.setSelection(defaultPhoneNum.length());
        }
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent textIntent = new Intent(SignInActivity.this, SignUpActivity.class);
                // The fromWhere value is handed on, so the sign-up screen receives the same
                // origin.
                textIntent.putExtra("fromWhere", fromWhere);
                startActivity(textIntent);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is sent exactly as typed, under the keys "phone" and "password".
                HashMap<String,Object> params = new HashMap<>();
                params.put("phone", etPhone.getText().toString());
                params.put("password", etPassword.getText().toString());
                getEventManager().dispatchWithData("submit", params);
            }
        });

        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignInActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });

        // The callback is registered here in onCreate, before the Facebook button's listener can
        // ever fire.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The toast and the log show the user id, while the event carries both the access
                // token and the user id.
                ToastUtil.showToast(getContext(), loginResult.getAccessToken().getUserId(), Toast.LENGTH_LONG);
                LogUtil.logInfo("FACEBOOK", loginResult.getAccessToken().getUserId());
                HashMap<String, Object> params = new HashMap<>();
                params.put("token", loginResult.getAccessToken().getToken());
                params.put("id", loginResult.getAccessToken().getUserId());
                getEventManager().dispatchWithData("facebook_login", params);
            }

            @Override
            public void onCancel() {
                ToastUtil.showToast(getContext(), "Canceled", Toast.LENGTH_LONG);
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtil.showOperateFailed(getContext(), error);
            }
        });

        facebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks only for the public_profile permission. The outcome reaches the callback
                // above through onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(SignInActivity.this, Arrays.asList("public_profile"));
            }
        });

        new SignInPresenter(SignInActivity.this);
        getEventManager().dispatch("view_init");
    }

    @Override
    protected void onResume() {
        // Clears the in-progress flag each time the screen comes back to the front.
        loginInProgress = false;
        super.onResume();
    }
}
