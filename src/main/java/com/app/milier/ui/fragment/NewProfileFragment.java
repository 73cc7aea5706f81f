/*
 * Profile tab that switches between a signed-out layout with the sign-in buttons and a signed-in
 * layout showing avatar, nickname, ID and coin balance. Views are inflated and bound once, and
 * later calls reuse the cached root. Sign-in buttons start the Google, Facebook or Twitter flows,
 * and each success is turned into a parameter map sent on the event bus. The presenter responds by
 * calling updateUserInfo, which sets the loggedIn and userId state that onClick later uses to gate
 * the list items. onResume and setUserVisibleHint both send "reload", but only while the tab is
 * visible and resumed.
 */
package com.app.milier.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.app.milier.view.UserProfileView;
import com.app.milier.ui.activity.BuyRecordActivity;
import com.app.milier.ui.activity.InviteCodeCheckActivity;
import com.app.milier.ui.activity.InviteFriendActivity;
import com.app.milier.ui.activity.MyShareOrderActivity;
import com.app.milier.ui.activity.NewRechargeActivity;
import com.app.milier.ui.activity.ProfileSettingActivity;
import com.app.milier.ui.activity.SettingActivity;
import com.app.milier.ui.activity.UserGuideActivity;
import com.app.milier.ui.activity.WinRecordActivity;
import com.app.milier.ui.component.ProfileActionBar;
import com.app.milier.ui.component.LoadingDialog;
import com.app.milier.utils.AvatarUtil;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.GoogleAuthHelper;
import com.app.milier.utils.LogUtil;
import com.app.milier.utils.SignOutHelper;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.DateUtils;
import com.b.a.b_2;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Profile tab. It shows either the signed-out view with the social sign-in buttons or the
 * signed-in user's details. Sign-in results from Google, Facebook and Twitter are passed to the
 * presenter through its event bus.
 */
public class NewProfileFragment extends BaseFragment implements View.OnClickListener, UserProfileView {
    /**
     * Cached root view; because it is kept across onCreateView calls, inflation, binding and
     * listener setup happen only the first time.
     */
    private View rootView;
    @Bind(R.id.view_buy_record)
    View buyRecordView;
    @Bind(R.id.view_win_record)
    View winRecordView;
    @Bind(R.id.view_share_order)
    View shareOrderView;
    @Bind(R.id.view_setting)
    View settingView;
    @Bind(R.id.profile_item_avatar)
    ImageView avatarImg;
    @Bind(R.id.profile_item_nickname)
    TextView tvNickname;
    @Bind(R.id.view_not_login)
    View notLoginView;
    @Bind(R.id.view_login)
    View loginView;
    @Bind(R.id.profile_item_user_id)
    TextView tvUserId;
    @Bind(R.id.btn_recharge)
    Button rechargeBtn;
    @Bind(R.id.facebook_login_button)
    ImageView fbLoginButton;
    @Bind(R.id.profile_left_money)
    TextView tvLeftMoney;
    @Bind(R.id.view_profile_enter)
    View profileEnterView;
    @Bind(R.id.customize_action_bar)
    ProfileActionBar customizeActionBar;
    @Bind(R.id.view_faq)
    View faqView;
    @Bind(R.id.view_user_guide)
    View userGuideView;
    @Bind(R.id.google_login_button)
    ImageView googleSignInButton;
    @Bind(R.id.view_invite_code_check)
    View inviteCodeCheckView;
    @Bind(R.id.view_invite_friend)
    View inviteFriendView;
    @Bind(R.id.twitter_login_button)
    TwitterLoginButton twitterButton;
    /**
     * loggedIn and userId are written only by updateUserInfo, and until it first runs loggedIn is
     * false, so gated items show the sign-in prompt.
     */
    private boolean loggedIn;
    private int userId;
    private CallbackManager facebookCallbackManager;
    private LoadingDialog loadingDialog;
    /**
     * Last value given to setUserVisibleHint, read by onResume so that a resume reloads only when
     * this tab is the one on screen.
     */
    private boolean userVisible = false;

    // Update Ui
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is sent from the Facebook success callback and hides the Facebook button
            // on the thread the handler was created on; other message codes are ignored.
            switch (msg.what) {
                case 1:
                    fbLoginButton.setVisibility(View.GONE);
                    break;
            }

        }
    };

    /**
     * Does nothing if the dialog has not been created yet or is not showing, so callers can use it
     * after any sign-in outcome.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }

    /**
     * A null user means signed out: any current Facebook token is logged out, the default avatar
     * and primary color are shown and loggedIn is cleared. Otherwise the profile background, the
     * user's avatar, nickname and "ID:" line are shown and userId is stored for the record
     * screens.
     */
    @Override
    public void updateUserInfo(UserPersisten userPersisten) {
        AvatarUtil avatarUtil = new AvatarUtil(getContext());
        hideLoading();

        // The balance shows "0" when signed out or when the coin value is null; otherwise it is
        // the formatted coin amount.
        String amount = "0";

        if (userPersisten == null) {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
            loggedIn = false;
            customizeActionBar.setBackgroundColor(getResources().
                    getColor(R.color.app_color_primary));
            Picasso.with(getContext()).load(avatarUtil.getAvatarUrl(null)).
                    into(avatarImg);
            notLoginView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.GONE);
            fbLoginButton.setVisibility(View.VISIBLE);
        } else {
            notLoginView.setVisibility(View.GONE);
            loginView.setVisibility(View.VISIBLE);

            getResources().getDimensionPixelSize(R.dimen.standard_bitmap_full_width);
            customizeActionBar.setBackgroundResource(R.drawable.profile_bg);

            Picasso.with(getContext()).load(avatarUtil.getAvatarUrl(userPersisten.getAvatarId())).
                    into(avatarImg);
            loggedIn = true;
            userId = userPersisten.getUserId();
            tvNickname.setText(userPersisten.getNickcname());
            tvUserId.setText("ID:" + userPersisten.getUserId());
            fbLoginButton.setVisibility(View.GONE);
            if (userPersisten.getMiCoin() != null) {
                amount = DateUtils.formatAmount(userPersisten.getMiCoin());
            }
        }
        // The amount is inserted into the left_money string resource, and Html.fromHtml renders
        // any markup that string contains.
        String str = getResources().getString(R.string.left_money, amount);
        tvLeftMoney.setText(Html.fromHtml(str));
    }

    /**
     * Google results are handled here. On success, the ID token goes out as "google_login" and the
     * loading dialog stays up until updateUserInfo hides it; on failure, the dialog is hidden and
     * a toast is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9002 is the request code used to start the Google sign-in screen
        if (requestCode == 9002) {
            GoogleSignInResult result =
                    Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                String idToken = result.getSignInAccount().getIdToken();

                HashMap<String, Object> params = new HashMap<>();
                params.put("token", idToken);
                getEventBus().dispatchWithData("google_login", params);

            } else {
                hideLoading();
                ToastUtil.showToast(getContext(), getString(R.string.sign_in_failed), Toast.LENGTH_LONG);
            }
        }

        // Every result, including code 9002, is also passed on to the Facebook callback manager
        // and the Twitter button, so their sign-in flows can complete here too.
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (twitterButton != null) {
            twitterButton.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The buy, win and share record screens, recharge and the two invite screens need a signed-in
     * user. When signed out, the click runs SignOutHelper and then shows the sign-in prompt
     * instead. The avatar and profile entry do nothing when signed out, and settings, FAQ and
     * guide always open.
     */
    @Override
    public void onClick(View v) {
        if (v == buyRecordView) {
            if (loggedIn) {
                Intent intent = new Intent(getContext(), BuyRecordActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            } else {
                SignOutHelper.signOut(getContext());
                DialogHelper.showSignInPrompt(getContext());
            }
            // The map is built after the if/else, so the click is reported with its item key
            // whether or not the user is signed in.
            HashMap<String, String> par = new HashMap<>();
            par.put("item", "buy_record");
            b_2.a(getContext(), "profile_tab_item_click", par);
        } else if (v == winRecordView) {
            if (loggedIn) {
                Intent intent = new Intent(getContext(), WinRecordActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            } else {
                SignOutHelper.signOut(getContext());
                DialogHelper.showSignInPrompt(getContext());
            }

            HashMap<String, String> par = new HashMap<>();
            par.put("item", "win_record");
            b_2.a(getContext(), "profile_tab_item_click", par);
        } else if (v == shareOrderView) {
            if (loggedIn) {
                Intent intent = new Intent(getContext(), MyShareOrderActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            } else {
                SignOutHelper.signOut(getContext());
                DialogHelper.showSignInPrompt(getContext());
            }

            HashMap<String, String> par = new HashMap<>();
            par.put("item", "my_share_record");
            b_2.a(getContext(), "profile_tab_item_click", par);
        } else if (v == settingView) {
            Intent intent = new Intent(getContext(), SettingActivity.class);
            startActivity(intent);
        } else if (v == avatarImg) {
            if (loggedIn) {
                Intent intent = new Intent(getContext(), ProfileSettingActivity.class);
                startActivity(intent);
            }
        } else if (v == rechargeBtn) {
            if (loggedIn) {
                Intent intent = new Intent(getContext(), NewRechargeActivity.class);
                startActivity(intent);
            } else {
                SignOutHelper.signOut(getContext());
                DialogHelper.showSignInPrompt(getContext());
            }
        } else if (v == profileEnterView) {
            if (loggedIn) {
                Intent intent = new Intent(getContext(), ProfileSettingActivity.class);
                startActivity(intent);
            }
        } else if (v == faqView) {
            Intent intent = new Intent(getContext(), UserGuideActivity.class);
            startActivity(intent);
        } else if (v == userGuideView) {
            Intent intent = new Intent(getContext(), UserGuideActivity.class);
            startActivity(intent);
        } else if (v == inviteCodeCheckView) {
            if (loggedIn) {
                Intent intent = new Intent(getContext(), InviteCodeCheckActivity.class);
                startActivity(intent);
            } else {
                SignOutHelper.signOut(getContext());
                DialogHelper.showSignInPrompt(getContext());
            }
        } else if (v == inviteFriendView) {
            if (loggedIn) {
                Intent intent = new Intent(getContext(), InviteFriendActivity.class);
                startActivity(intent);
            }else {
                SignOutHelper.signOut(getContext());
                DialogHelper.showSignInPrompt(getContext());
            }
        }
    }

    /**
     * The order matters here: binding must come before the listeners are set, and the loading
     * dialog must exist before the Google button can show it. The Facebook callback manager also
     * has to be created before onActivityResult forwards results to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_profile_fragment, container, false);
            ButterKnife.bind(this, rootView);
            fragmentTag = "NewProfileFragment";
            buyRecordView.setOnClickListener(this);
            winRecordView.setOnClickListener(this);
            shareOrderView.setOnClickListener(this);
            settingView.setOnClickListener(this);
            avatarImg.setOnClickListener(this);
            rechargeBtn.setOnClickListener(this);
            profileEnterView.setOnClickListener(this);
            faqView.setOnClickListener(this);
            userGuideView.setOnClickListener(this);
            inviteCodeCheckView.setOnClickListener(this);
            inviteFriendView.setOnClickListener(this);

            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setCancelable(false);


            // Facebook sign-in asks only for public_profile and shows no loading dialog; its
            // outcome arrives through the callback registered below.
            fbLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.getInstance().logInWithReadPermissions(NewProfileFragment.this.getActivity(),
                            Arrays.asList("public_profile"));
                }
            });

            // The loading dialog is shown first and stays up until onActivityResult sees code
            // 9002. The Google API client is connected before the sign-in intent is built from it.
            googleSignInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingDialog.show();
                    GoogleAuthHelper.getApiClient().connect();
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(GoogleAuthHelper.getApiClient());
                    startActivityForResult(signInIntent, 9002);
                }
            });

            // A Twitter success sends the session's token, user id and user name as
            // "twitter_login"; a failure only shows a toast.
            twitterButton.setCallback(new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    TwitterSession session = result.data;
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("autoToken", session.e().toString());
                    param.put("userId", session.a() + "");
                    param.put("userName", session.b());
                    getEventBus().dispatchWithData("twitter_login", param);
                }

                @Override
                public void failure(TwitterException exception) {
                    ToastUtil.showToast(getContext(), getString(R.string.sign_in_failed),
                            Toast.LENGTH_LONG);
                }
            });


            // Facebook results reach this callback only because onActivityResult forwards them to
            // facebookCallbackManager.
            facebookCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(facebookCallbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // The button is hidden through the handler message instead of here
                            // directly, before the token and id are sent as "facebook_login".
                            handler.sendEmptyMessage(1);
                            LogUtil.logInfo("FACEBOOK", loginResult.getAccessToken().i());
                            Map<String, Object> params = new HashMap<>();
                            params.put("token", loginResult.getAccessToken().b());
                            params.put("id", loginResult.getAccessToken().i());
                            getEventBus().dispatchWithData("facebook_login", params);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.showToast(getContext(), getString(R.string.sign_in_failed),
                                    Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            ToastUtil.showToast(getContext(), getString(R.string.sign_in_failed),
                                    Toast.LENGTH_LONG);

                            ToastUtil.showFetchFailed(getContext(), exception);
                        }
                    });

            // The presenter is created before the first dispatch below.
            new LoginPresenter(this);
            getEventBus().dispatch("view_init");

        }
        return rootView;
    }

    /**
     * Sends "reload" only when the last visibility hint was true, so resuming while another tab is
     * shown sends nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {
            getEventBus().dispatch("reload");
        }
    }

    /**
     * Between this method and onResume, one reload happens whenever the tab is both visible and
     * resumed, whichever of the two becomes true last.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Switching to the tab reloads too (its "view_init" has no listener in LoginPresenter).
        if (isVisibleToUser && isResumed()) {
            getEventBus().dispatch("reload");
        }
    }
}
