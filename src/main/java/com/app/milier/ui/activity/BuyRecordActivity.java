/*
 * Shows purchase records in two tabs backed by a ViewPager, with a BuyRecordListFragmentType0 page
 * first and a BuyRecordListFragment page second. The adapter receives the fragments in that order,
 * and setupWithViewPager creates one tab per page, which is why tabs 0 and 1 exist when their
 * titles are set. Each fragment's item count callback rewrites its own tab's title.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.adapter.RaffleStatusPagerAdapter;
import com.app.milier.ui.fragment.BuyRecordListFragment;
import com.app.milier.ui.fragment.BuyRecordListFragmentType0;

import java.util.ArrayList;
import java.util.List;

public class BuyRecordActivity extends BaseActivity {
    @Bind(R.id.btn_action_back)
    View btnActionBack;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.viewpager_buy_record)
    ViewPager viewPagerBuyRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_record_activity);
        ButterKnife.bind(this);


        List<Fragment> fragments = new ArrayList<>();

        BuyRecordListFragmentType0 buyRecordListFragmentType0 = new BuyRecordListFragmentType0();
        BuyRecordListFragment buyRecordListFragment = new BuyRecordListFragment();

        fragments.add(buyRecordListFragmentType0);
        fragments.add(buyRecordListFragment);

        RaffleStatusPagerAdapter pagerAdapter = new RaffleStatusPagerAdapter(getSupportFragmentManager(), fragments);
        viewPagerBuyRecord.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so tab titles can only be set after
        // this call.
        tabLayout.setupWithViewPager(viewPagerBuyRecord);


        // Tab index 0 matches the first fragment added, the Type0 list, and index 1 matches
        // BuyRecordListFragment.
        tabLayout.getTabAt(0).setText(getString(R.string.selling));

        tabLayout.getTabAt(1).setText(getString(R.string.already_finish));


        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Sets tab 1 back to the already_finish label whenever that fragment reports a change; the
        // count argument is not used in the title.
        buyRecordListFragment.setItemCountListener(new BuyRecordListFragment.ItemCountListener() {
            @Override
            public void onItemCountChanged(int count) {
                tabLayout.getTabAt(1).setText(getString(R.string.already_finish));
            }
        });

        // The Type0 fragment takes the listener type declared in BuyRecordListFragment and drives
        // the title of tab 0.
        buyRecordListFragmentType0.setItemCountListener(new BuyRecordListFragment.ItemCountListener() {
            @Override
            public void onItemCountChanged(int count) {
                tabLayout.getTabAt(0).setText(getString(R.string.selling));
            }
        });
    }


}
