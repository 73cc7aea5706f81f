/*
 * Builds the settings screen. After inflating the layout and binding views, onCreate attaches
 * click handlers for back, about, feedback, sign-out and update check. It then shows the app
 * version, creates a LoginStatePresenter with this activity as its view, and dispatches
 * "view_init" through the event manager. The presenter can call showSignOutButton to reveal the
 * sign-out button. Tapping that button does not sign out here; it only dispatches a "sign_out"
 * event for whoever listens.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.config.AppConfig2;
import com.app.milier.presenter.LoginStatePresenter;
import com.app.milier.view.LoginStateView;
import com.app.milier.utils.AppState;
import com.app.milier.utils.UpdateChecker;
import com.app.milier.utils.SignOutHelper;
import com.app.milier.utils.DialogHelper;

import java.util.Map;

public class SettingActivity extends BaseActivity implements LoginStateView {

    @Bind(R.id.btn_action_back)
    View btnActionBack;
    @Bind(R.id.setting_item_about)
    View itemAbout;
    @Bind(R.id.setting_item_feedback)
    View itemFeedback;
    @Bind(R.id.btn_sign_out)
    View btnSignOut;
    @Bind(R.id.view_check_update)
    View checkUpdate;
    @Bind(R.id.tv_version)
    TextView versionTv;

    @Override
    public void showSignOutButton() {
        btnSignOut.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_activity);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; the listener setup below dereferences these fields.
        ButterKnife.bind(this);

        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        itemAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        itemFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback needs a signed-in user; otherwise the local sign-in state is cleared
                // through SignOutHelper and a sign-in prompt is shown instead.
                if (AppState.signedIn){
                    Intent intent = new Intent(SettingActivity.this, UserFeedbackActivity.class);
                    startActivity(intent);
                }else{
                    SignOutHelper.signOut(getContext());
                    DialogHelper.showSignInPrompt(getContext());
                }
            }
        });

        btnSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventManager().dispatch("sign_out");
            }
        });

        checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateChecker.check(SettingActivity.this.getContext(), true);
            }
        });

        versionTv.setText(AppConfig2.getVersion());

        // The presenter is not stored in a field; it is created before "view_init" is dispatched,
        // so it already exists when that event goes out.
        new LoginStatePresenter(this);

        getEventManager().dispatch("view_init");
    }
}
