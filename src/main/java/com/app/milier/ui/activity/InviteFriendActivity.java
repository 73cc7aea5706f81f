/*
 * Shows the user's invite code and prepares a Facebook link share built around it. Once the layout
 * is bound, an InviteCodeShowPresenter is given the activity as its view. A call to showInviteCode
 * writes the code to the text view and hands a ShareLinkContent to the share button. Back finishes
 * the activity.
 */
package com.app.milier.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.config.AppConfig2;
import com.app.milier.aladdin.R;
import com.app.milier.view.InviteFriendView;
import com.app.milier.presenter.InviteCodeShowPresenter;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;

public class InviteFriendActivity extends BaseActivity implements InviteFriendView {
    @Bind(R.id.btn_fb_share)
    ShareButton fbShareBtn;

    @Bind(R.id.tv_my_code)
    TextView myCodeTv;
    private ShareLinkContent shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.invite_friend_activity);
        ButterKnife.bind(this);
        new InviteCodeShowPresenter(this);
    }

    @Override
    public void showInviteCode(String inviteCode) {
        myCodeTv.setText(inviteCode);
        // The link is the configured prefix followed directly by the code. The description joins
        // the code label, the code and the share text, with a newline before the share text.
        shareContent = new ShareLinkContent.Builder()
                .setImageUrl(Uri.parse("http://resource.example/static/push.png"))
                .setContentTitle(getString(R.string.invite_code))
                .setContentUrl(Uri.parse(AppConfig2.INVITE_LINK_PREFIX + inviteCode))
                .setContentDescription(getString(R.string.my_invite_code) + inviteCode + "\n" + getString(R.string.fb_invite_share_content))
                .build();

        fbShareBtn.setShareContent(shareContent);
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        this.finish();
    }
}
