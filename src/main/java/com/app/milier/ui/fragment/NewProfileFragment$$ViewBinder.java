/*
 * Finds each view the profile fragment needs in the inflated layout by its resource id and stores
 * it in the matching fragment field, then clears those fields again on unbind. Fields typed as
 * plain View take the found view as it is, while the image, text, button, action bar and Twitter
 * button fields go through castView to reach their declared types. Every lookup is a required one,
 * and each passes a quoted field description that names the field in the message used when that id
 * cannot be found. bind must run before the fragment touches any of these fields, and unbind
 * leaves them all null.
 */
package com.app.milier.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

/**
 * Binder for the fields NewProfileFragment marks with Bind; the generic bound lets it write the
 * fragment's package-private fields directly.
 */
public class NewProfileFragment$$ViewBinder<T extends com.app.milier.ui.fragment.NewProfileFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view that the fragment passes to ButterKnife.bind, and finder searches
     * inside it; the order of lookups does not matter because each one is independent.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_buy_record, "field 'buyRecordView'");
        target.buyRecordView = view;
        view = finder.findRequiredView(source, R.id.view_win_record, "field 'winRecordView'");
        target.winRecordView = view;
        view = finder.findRequiredView(source, R.id.view_share_order, "field 'shareOrderView'");
        target.shareOrderView = view;
        view = finder.findRequiredView(source, R.id.view_setting, "field 'settingView'");
        target.settingView = view;
        // The avatar, nickname, user id, recharge, sign-in, balance and action bar fields have
        // narrower types than View, so castView converts the found view to the field's declared
        // type before it is assigned.
        view = finder.findRequiredView(source, R.id.profile_item_avatar, "field 'avatarImg'");
        target.avatarImg = finder.castView(view, R.id.profile_item_avatar, "field 'avatarImg'");
        view = finder.findRequiredView(source, R.id.profile_item_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.profile_item_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.view_not_login, "field 'notLoginView'");
        target.notLoginView = view;
        view = finder.findRequiredView(source, R.id.view_login, "field 'loginView'");
        target.loginView = view;
        view = finder.findRequiredView(source, R.id.profile_item_user_id, "field 'tvUserId'");
        target.tvUserId = finder.castView(view, R.id.profile_item_user_id, "field 'tvUserId'");
        view = finder.findRequiredView(source, R.id.btn_recharge, "field 'rechargeBtn'");
        target.rechargeBtn = finder.castView(view, R.id.btn_recharge, "field 'rechargeBtn'");
        view = finder.findRequiredView(source, R.id.facebook_login_button, "field 'fbLoginButton'");
        target.fbLoginButton = finder.castView(view, R.id.facebook_login_button, "field 'fbLoginButton'");
        view = finder.findRequiredView(source, R.id.profile_left_money, "field 'tvLeftMoney'");
        target.tvLeftMoney = finder.castView(view, R.id.profile_left_money, "field 'tvLeftMoney'");
        view = finder.findRequiredView(source, R.id.view_profile_enter, "field 'profileEnterView'");
        target.profileEnterView = view;
        view = finder.findRequiredView(source, R.id.customize_action_bar, "field 'customizeActionBar'");
        target.customizeActionBar = finder.castView(view, R.id.customize_action_bar, "field 'customizeActionBar'");
        view = finder.findRequiredView(source, R.id.view_faq, "field 'faqView'");
        target.faqView = view;
        view = finder.findRequiredView(source, R.id.view_user_guide, "field 'userGuideView'");
        target.userGuideView = view;
        view = finder.findRequiredView(source, R.id.google_login_button, "field 'googleSignInButton'");
        target.googleSignInButton = finder.castView(view, R.id.google_login_button, "field 'googleSignInButton'");
        view = finder.findRequiredView(source, R.id.view_invite_code_check, "field 'inviteCodeCheckView'");
        target.inviteCodeCheckView = view;
        view = finder.findRequiredView(source, R.id.view_invite_friend, "field 'inviteFriendView'");
        target.inviteFriendView = view;
        view = finder.findRequiredView(source, R.id.twitter_login_button, "field 'twitterButton'");
        target.twitterButton = finder.castView(view, R.id.twitter_login_button, "field 'twitterButton'");
    }

    /**
     * Nulls all twenty fields bound above, so the fragment no longer holds references into a view
     * tree it has finished with.
     */
    @Override public void unbind(T target) {
        target.buyRecordView = null;
        target.winRecordView = null;
        target.shareOrderView = null;
        target.settingView = null;
        target.avatarImg = null;
        target.tvNickname = null;
        target.notLoginView = null;
        target.loginView = null;
        target.tvUserId = null;
        target.rechargeBtn = null;
        target.fbLoginButton = null;
        target.tvLeftMoney = null;
        target.profileEnterView = null;
        target.customizeActionBar = null;
        target.faqView = null;
        target.userGuideView = null;
        target.googleSignInButton = null;
        target.inviteCodeCheckView = null;
        target.inviteFriendView = null;
        target.twitterButton = null;
    }
}
