/*
 * Hosts four tab fragments in a ViewPager kept in step with a MainTab bar, and turns launch
 * intents into tab switches and deep links. onCreate builds the fragment list and links swipes to
 * tab taps. onNewIntent merges later intents into the original one, so onStart reads a "position"
 * extra and onResume reads a "dataUri" extra from getIntent(), and each extra is removed once
 * acted on. Back goes to the home screen instead of closing.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.view.MainView;
import com.app.milier.presenter.LotteryPresenter;
import com.app.milier.ui.adapter.FragmentListPagerAdapter;
import com.app.milier.ui.component.MainTab;
import com.app.milier.ui.fragment.HomeFragment;
import com.app.milier.ui.fragment.NewProfileFragment;
import com.app.milier.ui.fragment.ShareOrderFragment;
import com.app.milier.ui.fragment.SurpriseFragment;
import com.app.milier.utils.DeepLink;
import com.app.milier.utils.UpdateChecker;
import com.analytics.agent.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements MainView {
    @Bind(R.id.viewpager_content)
    ViewPager viewPagerContent;
    @Bind(R.id.main_tab)
    MainTab mainTab;

    /**
     * List order fixes the tab index, 0 to 3, and onActivityResult relies on index 3.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void setCurrentPage(int index) {
        viewPagerContent.setCurrentItem(index, false);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only index 3, the NewProfileFragment added fourth in onCreate, receives results, so
        // reordering the list changes which fragment gets them.
        Fragment fragment = fragments.get(3);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        // super is not called, so the activity is not finished. The HOME intent moves the user to
        // the launcher and leaves this task in place.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateChecker.check(MainActivity.this, false);
        new LotteryPresenter(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        fragments.add(new HomeFragment());
        fragments.add(new SurpriseFragment());
        fragments.add(new ShareOrderFragment());
        fragments.add(new NewProfileFragment());

        // 初始化ViewPagerAdapter，需要提供FragmentManager和列表
        FragmentListPagerAdapter viewPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);

        // 为ViewPager设置适配器
        viewPagerContent.setAdapter(viewPagerAdapter);
        viewPagerContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mainTab.updateGradient(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mainTab.setActiveItem(position);
            }
        });

        mainTab.setOnTabItemClickListener(new MainTab.OnTabItemClickListener() {
            @Override
            public void onTabItemClick(int position) {
                // Tapping the tab already shown does nothing and logs nothing. Otherwise the tab
                // and page switch without animation, and the index is logged as a string, e.g.
                // "2".
                if (position == viewPagerContent.getCurrentItem()) {
                    return;
                }
                mainTab.setActiveItem(position);
                viewPagerContent.setCurrentItem(position, false);
                Map<String, String> params = new HashMap<>();
                params.put("position", position + "");
                Analytics.onEvent(mainTab.getContext(), "bottom_tab_click", params);
            }
        });

        Intent intent = getIntent();
        if(intent != null) {
            // Copies the launch URI into an extra so onResume handles the first launch and later
            // intents the same way.
            intent.putExtra("dataUri", intent.getData());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is merged in rather than replaced via setIntent. addFlags only sets bits,
        // so flags from earlier intents stay set.
        getIntent().putExtras(intent);
        getIntent().addFlags(intent.getFlags());
        getIntent().putExtra("dataUri", intent.getData());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);

        // finish() does not return, so the deep-link handling below still runs in this pass.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }

        Intent intent = getIntent();

        if (intent != null) {
            String schema = intent.getScheme();
            Uri deepLinkData = intent.getParcelableExtra("dataUri");
            if (deepLinkData != null) {
                // Removed before navigating so that a later resume does not open the same link
                // again.
                intent.removeExtra("dataUri");
                String action = deepLinkData.getQueryParameter("type");
                String id = deepLinkData.getQueryParameter("id");
                // A query of type=a&id=7 gives DeepLink("a", "7"). A missing parameter comes
                // through as null, and a null result opens nothing.
                Intent intentTo = new DeepLink(action, id).createIntent(this);
                if (intentTo != null) {
                    startActivity(intentTo);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        if (intent != null) {
            // -1 means the extra is absent, so only a non-negative index switches tab. Removing
            // the extra keeps the user's own tab choice on later starts.
            int tabIndex = intent.getIntExtra("position", -1);
            if (tabIndex >= 0) {
                mainTab.setActiveItem(tabIndex);
                viewPagerContent.setCurrentItem(tabIndex, false);
                intent.removeExtra("position");
            }
        }
        getEventManager().dispatch("check_lottery");
    }
}
