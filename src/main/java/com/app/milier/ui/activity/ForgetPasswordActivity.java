/*
 * Resets a password in three steps: the user requests a verification code for a phone number,
 * enters it with a new password, then commits. Both buttons only send events (get_code and commit)
 * through getEventManager(); startCountdown and onVerifySuccess are the ForgetPasswordView
 * callbacks that react to the outcome. A Timer ticking once a second on its own thread counts down
 * countdownSeconds and posts to a main-thread Handler, which is the only part that changes the
 * code button from the timer.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.ForgetPasswordView;
import com.app.milier.presenter.RegisterPresenter;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordView {

    @Bind(R.id.ed_phone_num)
    EditText edPhoneNum;
    @Bind(R.id.ed_code)
    EditText edCoed;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.ed_new_password)
    EditText edNewPassword;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /**
     * Seconds left before another code may be requested; 0 means no countdown is running.
     */
    private int countdownSeconds = 0;

    /**
     * False while a countdown runs; the timer task does nothing while it is true.
     */
    private boolean canSendCode = true;

    private Timer timer = new Timer();
    // 1: countdown tick, 0: countdown finished
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    btnGetCode.setText(countdownSeconds + "s" + getString(R.string.later));
                    break;
                case 0:
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText(getString(R.string.fetch_again));
                    break;
            }
        }
    };

    private TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // Trace for startCountdown(60): each tick lowers the count to 59, 58 and so on down to
            // 0, posting 1 each time; the tick after 0 sets canSendCode and posts 0, which
            // re-enables the button.
            if (!canSendCode) {
                if (countdownSeconds > 0) {
                    countdownSeconds -= 1;
                    handler.sendEmptyMessage(1);
                } else {
                    canSendCode = true;
                    handler.sendEmptyMessage(0);
                }
            }
        }
    };

    @Override
    public void startCountdown(int seconds) {
        // Ignored while a countdown is still above zero, so a second request cannot restart it.
        if (countdownSeconds == 0) {
            btnGetCode.setEnabled(false);
            countdownSeconds = seconds;
            canSendCode = false;
            btnGetCode.setText(countdownSeconds + "s" + getString(R.string.later));
        }
    }

    @Override
    public void onVerifySuccess() {
        Intent intent = new Intent(ForgetPasswordActivity.this, OperateSuccessActivity.class);
        intent.putExtra("title", getString(R.string.reset_password));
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
        setContentView(R.layout.forget_password_activity);
        ButterKnife.bind(this);

        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("phone", edPhoneNum.getText().toString());

                getEventManager().dispatchWithData("get_code", data);
            }
        });


        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("password", edNewPassword.getText().toString());
                data.put("phone", edPhoneNum.getText().toString());
                data.put("verifyCode", edCoed.getText().toString());
                getEventManager().dispatchWithData("commit", data);
            }
        });
        new RegisterPresenter(this);

        // The first tick comes after 1000 ms, then one every 1000 ms for the life of the activity.
        timer.schedule(countdownTask, 1000, 1000);

        getEventManager().dispatch("view_init");
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so no further ticks post to the handler once the activity is
        // gone.
        timer.cancel();
        super.onDestroy();
    }
}
