/*
 * Screen for binding or changing the user's phone number with a verification code. The get-code
 * and save buttons dispatch get_code and submit events carrying the typed phone, the code, and a
 * type flag that is true when no phone is bound yet. A PhoneBindPresenter created in onCreate
 * calls back through startCountdown and finishBinding. A Timer ticks once a second on a background
 * thread, counts down while a wait is active and posts messages to uiHandler, which updates the
 * button on the main thread. onDestroy cancels the timer and drops pending messages.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.PhoneBindView;
import com.app.milier.presenter.PhoneBindPresenter;
import com.app.milier.utils.AppState;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EditPhoneActivity extends BaseActivity implements PhoneBindView{

    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.ed_new_phone_num)
    EditText etPhone;
    @Bind(R.id.btn_save)
    Button saveButton;
    @Bind(R.id.ed_code)
    EditText edCode;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Seconds left before the code button is enabled again. 0 means no wait is running, and
     * startCountdown checks that before it starts a new one.
     */
    private int countdown = 0;
    /**
     * False while a countdown runs. The timer task acts only while this is false and sets it back
     * to true once countdown reaches 0.
     */
    private boolean canSendCode = true;
    private Timer timer = new Timer();
    /**
     * Runs on the main thread. what 0 enables the button again with the fetch-again text; what 1
     * shows the seconds remaining.
     */
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText(getString(R.string.fetch_again));
                    break;
                case 1:
                    btnGetCode.setText(countdown + "s"+getString(R.string.later));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Runs on the timer thread, so it touches no views and only posts messages. Example:
     * startCountdown(3) shows 3s; the next ticks post 2s, 1s and 0s, and the tick after that finds
     * 0 and enables the button.
     */
    private TimerTask countdownTask = new TimerTask() {
        public void run() {
            if (!canSendCode) {
                if (countdown > 0) {
                    countdown--;
                    uiHandler.sendEmptyMessage(1);
                } else {
                    canSendCode = true;
                    uiHandler.sendEmptyMessage(0);
                }
            }
        }
    };

    @Override
    public void startCountdown(int seconds) {
        // Ignored while a countdown is still above 0, so a repeated call cannot restart it.
        if (countdown == 0) {
            btnGetCode.setEnabled(false);
            countdown = seconds;
            canSendCode = false;
            btnGetCode.setText(countdown + "s"+getString(R.string.later));
        }
    }

    @Override
    public void finishBinding() {
        Intent intent = new Intent(this, OperateSuccessActivity.class);
        intent.putExtra("title", getString(R.string.phone_num));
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
        setContentView(R.layout.edit_phone_activity);
        ButterKnife.bind(this);
        // An empty AppState.phone means no phone is bound yet, so the title switches to the bind
        // wording.
        if(TextUtils.isEmpty(AppState.phone)){
            tvTitle.setText(getString(R.string.bind_phone_num));
        }
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> map = new HashMap<String, Object>();
                map.put("phone",etPhone.getText().toString());
                // true when AppState.phone is empty, meaning a first phone is being bound rather
                // than an existing one replaced.
                map.put("type",TextUtils.isEmpty(AppState.phone));
                getEventManager().dispatchWithData("get_code", map);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> map = new HashMap<String, Object>();
                map.put("phone",etPhone.getText().toString());
                map.put("code",edCode.getText().toString());
                map.put("type",TextUtils.isEmpty(AppState.phone));
                getEventManager().dispatchWithData("submit", map);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Focus moves to the code field only when the text is exactly 11 characters long.
                if(editable.toString().length()==11){
                    edCode.requestFocus();
                }
            }
        });
        // First tick one second after onCreate, then one every second until the timer is
        // cancelled.
        timer.schedule(countdownTask, 1000, 1000);
        new PhoneBindPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Both steps keep any further tick or handler message from touching the button after the
        // activity is destroyed.
        timer.cancel();
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
