/*
 * Shows the current user's avatar and nickname and sends taps to screens for editing the shipping
 * address, nickname and avatar. onCreate inflates and binds the layout, sets the listeners,
 * creates an AccountPresenter with this activity as its view, then dispatches "view_init" through
 * the event manager. Profile data arrives through setUser, and onResume dispatches "reload" each
 * time the screen comes to the front. Sign-out is not handled in this class; it is only dispatched
 * as an event.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.bean.UserPersisten;
import com.app.milier.view.ProfileSettingView;
import com.app.milier.presenter.AccountPresenter;
import com.app.milier.utils.AvatarUtil;
import com.app.milier.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class ProfileSettingActivity extends BaseActivity
        implements ProfileSettingView {

    @Bind(R.id.img_avatar)
    ImageView imgAvatar;
    @Bind(R.id.profile_setting_nickname)
    View settingItemNickname;
    @Bind(R.id.profile_setting_shipping_address)
    View settingItemShippingAddress;
    @Bind(R.id.profile_setting_avatar)
    View settingItemAvatar;
    @Bind(R.id.btn_sign_out)
    View btnSignOut;
    @Bind(R.id.tv_user_nickname)
    TextView userNicknameTv;

    /**
     * Last profile passed to setUser. It may be null, in which case the screen has already
     * been closed.
     */
    private UserPersisten user;

    /**
     * Stores the profile, then either fills the header or closes the screen. The avatar is loaded
     * asynchronously by Picasso, so imgAvatar may still be empty when this returns, while the
     * nickname text is set at once.
     */
    @Override
    public void setUser(UserPersisten userInfo) {
        this.user = userInfo;

        if (userInfo != null) {

            // AvatarUtil turns the stored avatar id into a URL, which Picasso fetches and places
            // into imgAvatar.
            AvatarUtil util = new AvatarUtil(this.getContext());
            DensityUtils.dpToPx(this.getContext(), 48f);
            Picasso.with(this.getContext())
                    .load(util.getAvatarUrl(userInfo.getAvatarId()))
                    .into(imgAvatar);

            userNicknameTv.setText(userInfo.getNickcname());
        } else {
            // A null profile ends the activity instead of leaving stale or empty fields on screen.
            this.finish();
        }
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.profile_setting_activity);
        // Binding must follow setContentView, since the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        settingItemShippingAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileSettingActivity.this, ShippingAddressSettingActivity.class);
                ProfileSettingActivity.this.startActivity(intent);
            }
        });

        settingItemNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileSettingActivity.this, EditNicknameActivity.class);
                ProfileSettingActivity.this.startActivity(intent);
            }
        });

        settingItemAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileSettingActivity.this, SelectAvatarActivity.class);
                // The avatar picker is told to allow a single choice through the "isSingleSelect"
                // extra.
                intent.putExtra("isSingleSelect", true);
                ProfileSettingActivity.this.startActivity(intent);
            }
        });

        btnSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only dispatches the "sing_out" event; the event name is passed exactly
                // as written.
                ProfileSettingActivity.this.getEventManager().dispatch("sing_out");
            }
        });

        // The presenter is built before "view_init" is dispatched, and no reference to it is kept
        // in this activity.
        new AccountPresenter(this);
        this.getEventManager().dispatch("view_init");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume after onCreate as well, so on first display both "view_init" and
        // "reload" are dispatched, and each return from the edit screens dispatches "reload"
        // again.
        this.getEventManager().dispatch("reload");
    }
}
