/*
 * Shows the user's VIP status, bound phone number and a banner carousel, acting as the HomeView2
 * for a HomePresenter2. onCreate binds the views and wires the back, page-change and submit
 * listeners. It then creates the presenter and dispatches "view_init"; data arrives through
 * showBoundPhone, showVipExpire and showBanners. The auto-scroll pager is paused and resumed with
 * the activity lifecycle, and its timer is stopped on destroy.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.view.HomeView2;
import com.app.milier.presenter.HomePresenter2;
import com.app.milier.ui.adapter.ImagePagerAdapter;
import com.app.milier.ui.component.AutoScrollViewPager;
import com.app.milier.ui.component.BaseViewPagerIndicator;
import com.app.milier.utils.DateUtils;
import com.jalmerix.api.bean.ImageBean;

import java.util.Date;
import java.util.List;

public class MyVipActivity extends BaseActivity implements HomeView2 {

    @Bind(R.id.btn_action_back)
    View btnActionBack;

    /**
     * vip信息相关
     */


    @Bind(R.id.viewpager_my_vip)
    AutoScrollViewPager viewPager;
    @Bind(R.id.viewpager_my_vip_indicator)
    BaseViewPagerIndicator indicator;
    @Bind(R.id.btn_submit)
    Button submitBtn;

    @Bind(R.id.tv_owner_phone_num)
    TextView phoneNumTv;
    @Bind(R.id.tv_vip_action_title)
    TextView vipActionTitle;
    @Bind(R.id.tv_vip_expire_time)
    TextView vipExpireTimeTv;

    @Override
    public void showBoundPhone(String phoneNum) {
        // A null or empty number shows the not-bound text instead. Either way the text view is
        // made visible.
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneNumTv.setText(getString(R.string.bind_phone_num) + ":" + phoneNum);
        }
        else {
            phoneNumTv.setText(getString(R.string.not_bind_phone));
        }
        phoneNumTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVipExpire(Date vipExpireTime) {
        // A null expiry date means not a VIP: the title prompts a recharge, the expiry line is
        // hidden and the button offers becoming a VIP. Any non-null date shows the already-VIP
        // state, since no comparison with the current time is made.
        if (vipExpireTime == null) {
            vipActionTitle.setText(getString(R.string.recharge_to_be_vip));
            vipExpireTimeTv.setVisibility(View.GONE);
            submitBtn.setText(getString(R.string.to_be_vip));
        }
        else {
            vipActionTitle.setText(getString(R.string.already_is_vip));
            vipExpireTimeTv.setVisibility(View.VISIBLE);
            // The formatted date is appended straight after the label text, with no separator
            // added.
            vipExpireTimeTv.setText(getString(R.string.vip_expire_time) + DateUtils.formatDate(vipExpireTime));

            submitBtn.setText(getString(R.string.recharge_and_expand_vip));
        }
    }

    @Override
    public void showBanners(List<ImageBean> images) {
        // The adapter is created on the first banner result; later results swap their images into
        // the same adapter.
        ImagePagerAdapter adapter = (ImagePagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            adapter = new ImagePagerAdapter(images, ImageView.ScaleType.CENTER_CROP);
            viewPager.setAdapter(adapter);
        }
        else {
            adapter.setImages(images);
        }

        // The pager jumps back to the first page without animation, and the indicator is sized to
        // the list (four images give a count of 4). images must not be null, since its size is
        // read.
        viewPager.setCurrentItem(0, false);
        indicator.setCount(images.size());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_vip_activity);

        ButterKnife.bind(this);

        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*
        * viewPager相关
        * */
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's active item in step with the page the pager shows.
                indicator.setActiveItem(position);
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyVipActivity.this, PhoneChargeActivity.class);
                // The boolean extra "fromVip" is set to true for PhoneChargeActivity to read.
                intent.putExtra("fromVip", true);
                startActivity(intent);
            }
        });


        // The presenter is created before view_init is dispatched, and the activity is passed as
        // its view.
        new HomePresenter2(this);
        getEventManager().dispatch("view_init");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            // The timer is stopped once the activity is destroyed; onPause and onResume below only
            // suspend and restart scrolling.
            viewPager.stopTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scrolling pauses while the activity is in the background and resumes in onResume.
        viewPager.pauseScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewPager.resumeScroll();
    }
}
