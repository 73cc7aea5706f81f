/*
 * Runs the sign-up screen: button clicks become "get_code" and "submit" events carrying the typed
 * phone, password and code, and the SignUpView callback startCountdown locks the get-code button
 * for a number of seconds. A Timer ticks once a second on its own thread, decrements
 * countdownSeconds while codeSendable is false, and posts messages to uiHandler, which updates the
 * button on the main thread. onCreate binds the views before any listener or the timer uses them,
 * and onDestroy cancels the timer.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.SignUpView;
import com.app.milier.presenter.SignUpPresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SignUpActivity extends BaseActivity implements SignUpView {

    @Bind(R.id.et_phone)
    EditText etPhone;

    @Bind(R.id.et_password)
    EditText etPassword;

    @Bind(R.id.et_code)
    EditText etCode;

    @Bind(R.id.btn_get_code)
    Button btnGetCode;

    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Bind(R.id.btn_cancel)
    View btnCancel;

    @Bind(R.id.view_service_item)
    View serviceItem;

    /**
     * Seconds left in the lock; 0 means no countdown is active, and startCountdown only starts a
     * new one from that state.
     */
    private int countdownSeconds = 0;

    /**
     * False while a countdown runs; while it is true, each timer tick does nothing.
     */
    private boolean codeSendable = true;

    private Timer countdownTimer = new Timer();

    private String fromWhere = "other";

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    /**
     * Example: startCountdown(60) shows "60s" plus the "later" text, and the following ticks show
     * 59 down to 0. The tick after 0 re-enables the button, about 61 seconds after the call. A
     * call made while a countdown is running is ignored.
     */
    @Override
    public void startCountdown(int seconds) {
        if (countdownSeconds == 0) {
            btnGetCode.setEnabled(false);
            countdownSeconds = seconds;
            codeSendable = false;
            btnGetCode.setText(countdownSeconds + "s" + getString(R.string.later));
        }

    }

    /**
     * Message 0 ends the countdown and 1 refreshes the remaining seconds; countdownTask is the
     * only sender of either message.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText(getString(R.string.fetch_again));
                    break;
                case 1:
                    btnGetCode.setText(countdownSeconds + "s" + getString(R.string.later));
                    break;
            }
        }
    };

    private TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {

            if (!codeSendable) {
                if (countdownSeconds > 0) {
                    countdownSeconds--;
                    uiHandler.sendEmptyMessage(1);
                } else {
                    codeSendable = true;
                    uiHandler.sendEmptyMessage(0);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_activity);
        ButterKnife.bind(this);

        if (getIntent().hasExtra("fromWhere")) {
            fromWhere = getIntent().getStringExtra("fromWhere");
        }
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> event = new HashMap();
                event.put("phone", etPhone.getText().toString());
                getEventManager().dispatchWithData("get_code", event);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> event = new HashMap();
                event.put("phone", etPhone.getText().toString());
                event.put("password", etPassword.getText().toString());
                event.put("code", etCode.getText().toString());
                getEventManager().dispatchWithData("submit", event);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        serviceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignUpActivity.this, AboutActivity.class);
                intent.putExtra("showService", true);
                SignUpActivity.this.startActivity(intent);
            }
        });
        new SignUpPresenter(this, fromWhere);
        // The first tick comes after one second, then one every second for the activity's life;
        // the task stays idle until startCountdown clears codeSendable.
        countdownTimer.schedule(countdownTask, 1000, 1000);
        getEventManager().dispatch("view_init");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so the task no longer posts to uiHandler once the screen is gone; a
        // cancelled Timer cannot be scheduled again.
        countdownTimer.cancel();
        countdownTimer.purge();
    }
}
