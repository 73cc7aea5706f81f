/*
 * Shows either the signed-in user's profile or a sign-in and sign-up prompt, and routes taps on
 * its buttons and menu rows to other screens. onCreateView creates a LoginPresenter with this
 * fragment as its UserProfileView and dispatches "view_init" on the event bus. updateUserInfo then
 * switches the layout and stores loggedIn and userId, which the click handlers read. onResume
 * dispatches "reload" when the tab is visible and a user is signed in. setUserVisibleHint sends a
 * signed-out user to the first tab of MainActivity and on to SignInActivity, handing that work to
 * onResume when no context is attached yet.
 */
package com.app.milier.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.bean.UserPersisten;
import com.app.milier.presenter.LoginPresenter;
import com.app.milier.ui.activity.BuyRecordActivity;
import com.app.milier.ui.activity.MainActivity;
import com.app.milier.ui.activity.MyShareOrderActivity;
import com.app.milier.ui.activity.MyVipActivity;
import com.app.milier.ui.activity.ProfileSettingActivity;
import com.app.milier.ui.activity.RechargeActivity;
import com.app.milier.ui.activity.RechargeCenterActivity;
import com.app.milier.ui.activity.RechargeRecordActivity;
import com.app.milier.ui.activity.SettingActivity;
import com.app.milier.ui.activity.SignInActivity;
import com.app.milier.ui.activity.SignUpActivity;
import com.app.milier.ui.activity.WinRecordActivity;
import com.app.milier.utils.AppState;
import com.app.milier.utils.AvatarUtil;
import com.app.milier.utils.DateUtils;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.SignOutHelper;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.UserProfileView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class ProfileFragment extends BaseFragment implements UserProfileView {
    @Bind(R.id.btn_setting)
    View btnSetting;
    @Bind(R.id.avatar_blur_img)
    ImageView avatarBlurImg;
    @Bind(R.id.profile_item_avatar)
    ImageView avatarImg;
    @Bind(R.id.profile_item_nickname)
    TextView tvNickname;
    @Bind(R.id.profile_left_money)
    TextView tvLeftMoney;
    @Bind(R.id.btn_recharge)
    Button btnRecharge;
    @Bind(R.id.btn_sign_in)
    Button btnSignIn;
    @Bind(R.id.btn_sign_up)
    Button btnSignUp;
    @Bind(R.id.group_user_info)
    ViewGroup groupUserInfo;
    @Bind(R.id.mine_item_buy_record)
    View itemBuyRecord;
    @Bind(R.id.mine_item_win_record)
    View itemWinRecord;
    @Bind(R.id.mine_item_recharge_record)
    View itemRechargeRecord;
    @Bind(R.id.mine_item_my_vip)
    View itemMyVip;
    @Bind(R.id.mine_item_my_share_order)
    View itemMyShareOrder;
    @Bind(R.id.mine_item_recharge_center)
    View itemRechargeCenter;
    @Bind(R.id.view_sign_in_and_up)
    View signInAndUpView;

    /**
     * Cached root view; onCreateView builds and wires it only once.
     */
    private View rootView;
    /**
     * Set by updateUserInfo and read by the click handlers to choose between opening a screen and
     * prompting for sign-in.
     */
    private boolean loggedIn;
    /**
     * Id of the last user passed to updateUserInfo. It is not cleared when the user is null and is
     * read only while loggedIn is true.
     */
    private int userId;

    @Override
    public void updateUserInfo(UserPersisten userInfo) {
        // A null user means signed out. This path hides the user info group, shows the sign-in and
        // sign-up view, loads the fallback avatar URL and clears the background image.
        if (userInfo == null) {
            loggedIn = false;
            groupUserInfo.setVisibility(View.GONE);
            signInAndUpView.setVisibility(View.VISIBLE);
            AvatarUtil avatarUtil = new AvatarUtil(getContext());
            String url = avatarUtil.getFallbackAvatarUrl();
            Picasso.with(getContext())
                    .load(url)
                    .into(avatarImg);
            avatarBlurImg.setImageBitmap(null);
        } else {
            loggedIn = true;
            // This id is what the buy record, win record, share order and profile setting screens
            // receive as the "userId" extra.
            userId = userInfo.getUserId();
            groupUserInfo.setVisibility(View.VISIBLE);
            signInAndUpView.setVisibility(View.GONE);
            AvatarUtil avatarUtil = new AvatarUtil(getContext());
            Picasso.with(getContext())
                    .load(avatarUtil.getAvatarUrl(userInfo.getAvatarId()))
                    .into(avatarImg);
            // A target height of 0 makes Picasso scale the asset to the standard full width while
            // keeping its aspect ratio.
            int width = getResources().getDimensionPixelSize(R.dimen.standard_bitmap_full_width);
            Picasso.with(getContext())
                    .load("file:///android_asset/profile_bg.jpg")
                    .resize(width, 0)
                    .into(avatarBlurImg);
            tvNickname.setText(userInfo.getNickcname());
            // A missing coin balance shows "0.0" instead of passing null to formatAmount.
            if (userInfo.getMiCoin() == null) {
                tvLeftMoney.setText("0.0");
            } else {
                tvLeftMoney.setText(DateUtils.formatAmount(userInfo.getMiCoin()));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.profile_fragment, container, false);
            ButterKnife.bind(this, rootView);
            fragmentTag = "ProfileFragment";

            // Recharge and settings open without any sign-in check, unlike the menu rows below.
            btnRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), RechargeActivity.class);
                    startActivity(intent);
                }
            });

            btnSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    startActivity(intent);
                }
            });

            // Each menu row follows one pattern. When loggedIn is true it starts its screen;
            // otherwise it calls SignOutHelper.signOut and shows the sign-in prompt. In both cases
            // a map whose "item" key names the row is passed to com.b.a.b_2.a with
            // "profile_tab_item_click".
            itemRechargeRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loggedIn) {
                        Intent intent = new Intent(getContext(), RechargeRecordActivity.class);
                        startActivity(intent);
                    } else {
                        SignOutHelper.signOut(getContext());
                        DialogHelper.showSignInPrompt(getContext());
                    }

                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("item", "recharge_record");
                    com.b.a.b_2.a(getContext(), "profile_tab_item_click", dataMap);
                }
            });

            // Buy record, win record and share order pass userId as an extra; the recharge record,
            // VIP and recharge center screens get no extra.
            itemBuyRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loggedIn) {
                        Intent intent = new Intent(getContext(), BuyRecordActivity.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    } else {
                        SignOutHelper.signOut(getContext());
                        DialogHelper.showSignInPrompt(getContext());
                    }

                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("item", "buy_record");
                    com.b.a.b_2.a(getContext(), "profile_tab_item_click", dataMap);
                }
            });

            itemMyVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loggedIn) {
                        Intent intent = new Intent(getContext(), MyVipActivity.class);
                        startActivity(intent);
                    } else {
                        SignOutHelper.signOut(getContext());
                        DialogHelper.showSignInPrompt(getContext());
                    }

                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("item", "my_vip");
                    com.b.a.b_2.a(getContext(), "profile_tab_item_click", dataMap);
                }
            });

            itemWinRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loggedIn) {
                        Intent intent = new Intent(getContext(), WinRecordActivity.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    } else {
                        SignOutHelper.signOut(getContext());
                        DialogHelper.showSignInPrompt(getContext());
                    }

                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("item", "win_record");
                    com.b.a.b_2.a(getContext(), "profile_tab_item_click", dataMap);
                }
            });

            itemMyShareOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loggedIn) {
                        Intent intent = new Intent(getContext(), MyShareOrderActivity.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    } else {
                        SignOutHelper.signOut(getContext());
                        DialogHelper.showSignInPrompt(getContext());
                    }

                    HashMap<String, String> dataMap = new HashMap<>();
                    // The value sent for this row is "my_share_record", which differs from the
                    // row's id name.
                    dataMap.put("item", "my_share_record");
                    com.b.a.b_2.a(getContext(), "profile_tab_item_click", dataMap);
                }
            });

            // The avatar works in both states: a signed-in user goes to profile settings with
            // userId, and a signed-out user goes straight to SignInActivity with no sign-out call
            // or prompt.
            avatarImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loggedIn) {
                        Intent intent = new Intent(getContext(), ProfileSettingActivity.class);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), SignInActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // The sign-in and sign-up buttons open their screens with no state check.
            btnSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SignInActivity.class);
                    startActivity(intent);
                }
            });

            btnSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SignUpActivity.class);
                    startActivity(intent);
                }
            });
            itemRechargeCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loggedIn) {
                        Intent intent = new Intent(getContext(), RechargeCenterActivity.class);
                        startActivity(intent);
                    } else {
                        SignOutHelper.signOut(getContext());
                        DialogHelper.showSignInPrompt(getContext());
                    }

                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("item", "recharge_center");
                    com.b.a.b_2.a(getContext(), "profile_tab_item_click", dataMap);
                }
            });

            // The presenter is created before "view_init" is sent, since getEventBus() is used
            // right after.
            new LoginPresenter(this);
            getEventBus().dispatch("view_init");
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when this tab is the one shown and a user is signed in; a hidden tab
        // is not reloaded on resume.
        if (userVisible && AppState.signedIn) {
            getEventBus().dispatch("reload");
        }
        // Replays a redirect that setUserVisibleHint postponed, using the latest stored
        // visibility. If the tab was hidden in the meantime, the replayed call only records false
        // and starts nothing.
        if (pendingRedirect) {
            pendingRedirect = false;
            setUserVisibleHint(userVisible);
        }
    }

    /**
     * Last value passed to setUserVisibleHint; onResume reads it for both the reload check and the
     * postponed redirect.
     */
    private boolean userVisible = false;
    /**
     * Set when the sign-in redirect was due before the fragment had a context; onResume runs it.
     */
    private boolean pendingRedirect = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Without a signed-in user, send the user back to the first tab and on to sign-in
        if (isVisibleToUser && !AppState.signedIn) {
            // getContext() is null until the fragment is attached, so the intents and toast are
            // not built here and the flag leaves them to onResume.
            if (getContext() == null) {
                pendingRedirect = true;
                return;
            }
            // Before onCreateView has run, no presenter exists yet, so one is created for this
            // fragment here.
            if (rootView == null) {
                new LoginPresenter(this);
            }
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("position", 0);
            startActivity(intent);
            ToastUtil.showToast(getContext(), getContext().getString(R.string.sign_in_first), Toast.LENGTH_LONG);
            startActivity(new Intent(getContext(), SignInActivity.class).putExtra("fromWhere","My"));
        }
    }
}
