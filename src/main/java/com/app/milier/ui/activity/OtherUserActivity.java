/*
 * Shows another user's profile: a header with the nickname, numeric id and avatar read from the
 * starting Intent, above three swipeable tabs. onCreate sets the layout, binds the views, reads
 * the extras and fills the header. It then builds a pager from three fragments and links the
 * TabLayout to it. Only the buy-record fragment is given the user's details.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.ui.adapter.SimpleFragmentPagerAdapter;
import com.app.milier.ui.fragment.UserShareOrderFragment;
import com.app.milier.ui.fragment.UserWinRecordFragment;
import com.app.milier.ui.fragment.BuyRecordListFragmentType2;
import com.app.milier.utils.AvatarUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OtherUserActivity extends BaseActivity{

    /**
     * These defaults last only until onCreate: getIntExtra falls back to 0, but getStringExtra
     * gives null for a missing key, which replaces the empty strings.
     */
    private int userId = 0;
    private String userName = "";
    private String avatarId = "";

    @Bind(R.id.tab_layout) TabLayout tabLayout;
    @Bind(R.id.viewpager_buy_record) ViewPager viewPagerBuyRecord;
    @Bind(R.id.image_avatar) ImageView avatar;
    @Bind(R.id.tv_user_nickname) TextView nickNameTv;
    @Bind(R.id.tv_user_id) TextView userIdTv;

    @OnClick(R.id.btn_action_back) void onActionBack(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_user_info);
        // Binding has to come after setContentView because the views are looked up in the inflated
        // layout; until then the bound fields are null.
        ButterKnife.bind(OtherUserActivity.this);
        userId = getIntent().getIntExtra("userId", 0);
        userName = getIntent().getStringExtra("userName");
        avatarId = getIntent().getStringExtra("avatar");

        nickNameTv.setText(userName);
        // For example, userId 1024 shows "ID:1024", and a missing extra shows "ID:0".
        userIdTv.setText("ID:"+userId);

        AvatarUtil avatarUtil = new AvatarUtil(OtherUserActivity.this);
        Picasso.with(this).load(avatarUtil.getAvatarUrl(avatarId)).into(avatar);

        List<Fragment> fragments = new ArrayList<>();
        BuyRecordListFragmentType2 fragmentType2 = new BuyRecordListFragmentType2();
        // The win-record and share fragments below are created without this user's id, name or
        // avatar.
        fragmentType2.setUserInfo(userId, userName, avatarId, false);
        UserWinRecordFragment userWinRecordFragment = new UserWinRecordFragment();
        UserShareOrderFragment userShareOrderFragment = new UserShareOrderFragment();

        // The order of these adds sets the page order (0 buy record, 1 win record, 2 share), which
        // the titles set below depend on.
        fragments.add(fragmentType2);
        fragments.add(userWinRecordFragment);
        fragments.add(userShareOrderFragment);
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPagerBuyRecord.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPagerBuyRecord);
        // setupWithViewPager fills the tabs from the adapter, so the titles are set afterwards;
        // getTabAt(0..2) assumes the adapter exposes exactly these three pages.
        tabLayout.getTabAt(0).setText(getString(R.string.buy_record));
        tabLayout.getTabAt(1).setText(getString(R.string.win_record));
        tabLayout.getTabAt(2).setText(getString(R.string.share));
    }
}
