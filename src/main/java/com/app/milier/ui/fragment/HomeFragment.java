/*
 * Shows the home screen: a header with an auto-scrolling banner, shortcut buttons, a flip
 * broadcast bar and three sort tabs, above a two-column product grid that loads further pages on
 * scroll and reloads on pull-to-refresh. onCreateView builds every view once, creates
 * HomePresenter and dispatches view_init. User actions become named event bus dispatches such as
 * event_load_more, reload, update_tab and event_check_msg, and the HomeView methods such as
 * showProducts, showImages and highlightTab write results back into the views. A delayed handler
 * message starts a download service a minute after creation, and a flag in SharedPreferences makes
 * a guide activity open only once.
 */
package com.app.milier.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.common.Callbacks;
import com.app.milier.view.HomeView;
import com.app.milier.presenter.HomePresenter;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.ui.activity.HomeFragmentUserGuideActivity;
import com.app.milier.ui.activity.MyVipActivity;
import com.app.milier.ui.activity.PhoneChargeActivity;
import com.app.milier.ui.activity.ProductionDetailActivity;
import com.app.milier.ui.activity.RedBagWebViewActivity;
import com.app.milier.ui.activity.UserFeedbackActivity;
import com.app.milier.ui.activity.UserGuideActivity;
import com.app.milier.ui.adapter.BaseRecyclerAdapter;
import com.app.milier.ui.adapter.ImagePagerAdapter;
import com.app.milier.ui.adapter.ProductionRecyclerViewAdapter;
import com.app.milier.ui.component.AutoScrollViewPager;
import com.app.milier.ui.component.BaseViewPagerIndicator;
import com.app.milier.ui.component.EndlessGridLayoutManager;
import com.app.milier.ui.component.FlipBroadcast;
import com.app.milier.ui.component.GridDividerItemDecoration;
import com.app.milier.utils.AppState;
import com.app.milier.utils.DeepLink;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.LogUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.UploadDataServiceUtil;
import com.stats.agent.Analytics;
import com.jalmerix.api.bean.HrefBean;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ProductBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements HomeView, View.OnClickListener {

    AutoScrollViewPager bannerPager;

    BaseViewPagerIndicator bannerIndicator;

    TextView footerText;

    @Bind(R.id.img_help) ImageView helpImg;

    FlipBroadcast flipBroadcast;

    View phoneChargeButton;

    View vipButton;

    View redBagButton;

    View feedbackButton;

    /**
     * Its loadingDisabled flag is set by showProducts and read by the load listener to choose the
     * footer state.
     */
    EndlessGridLayoutManager productionLayoutManager;

    @Bind(R.id.title_bar) ViewGroup titleBar;
    @Bind(R.id.swipe_layout_home_view) CustomSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rcv_production_list) RecyclerView rcvProductionList;

    List<TextView> typeTabs = new ArrayList<>();

    /**
     * Inflated with rcvProductionList as the parent for layout params only, then handed to the
     * product adapter; every header widget is looked up inside it.
     */
    View headerView;

    View footerView;

    private View noContentView;

    private View rootView;

    private View lotteryBar;

    private boolean hasStarted = false;

    /**
     * Handles only what == 1, the message queued in onCreate; onDestroy removes pending messages
     * of that kind, so the service start does not fire for a destroyed fragment.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                startDownloadService();
            }
        }
    };

    /**
     * Uses an implicit action intent that setPackage limits to this app's own package; any
     * exception from startService is logged and swallowed, so a failed start does not crash the
     * fragment.
     */
    private void startDownloadService() {
        Intent intent = new Intent("com.zhexin.jalmerix.downloadservice");
        intent.setPackage(getContext().getPackageName());
        try {
            getContext().startService(intent);
        } catch(Exception e) {
            LogUtil.logError("HomeFragment", "fail to start download serivce");
        }
    }

    /**
     * This method only dispatches the chosen index as pos in update_tab; it does not call
     * highlightTab or unhighlightTab, which change the highlighting.
     */
    private void sendTabUpdate(int type) {
        Map<String, Object> args = new HashMap<>();
        args.put("pos", type);
        getEventBus().dispatchWithData("update_tab", args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start the download service one minute later
        messageHandler.sendEmptyMessageDelayed(1, 60000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across calls, so binding, adapters, listeners, presenter creation and
        // the upload service start happen once per fragment instance.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.home_fragment, container, false);
            ButterKnife.bind(this, rootView);
            fragmentTag = "HomeFragment";

            // The grid has two spans: each product fills one column, while the span size lookup
            // below gives the header and footer the full width.
            productionLayoutManager = new EndlessGridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
            rcvProductionList.setLayoutManager(productionLayoutManager);

            headerView = inflater.inflate(R.layout.product_list_header_view_component, rcvProductionList, false);
            bannerPager = (AutoScrollViewPager) ButterKnife.findById(headerView, R.id.viewpager_hot_subject_slide);
            bannerIndicator = (BaseViewPagerIndicator) ButterKnife.findById(headerView, R.id.viewpager_hot_subject_slide_indicator);
            phoneChargeButton = ButterKnife.findById(headerView, R.id.btn_phone_charge);
            vipButton = ButterKnife.findById(headerView, R.id.btn_my_vip);
            redBagButton = ButterKnife.findById(headerView, R.id.btn_red_bag);
            feedbackButton = ButterKnife.findById(headerView, R.id.btn_feedback);
            flipBroadcast = (FlipBroadcast) ButterKnife.findById(headerView, R.id.flip_broadcast);
            lotteryBar = ButterKnife.findById(headerView, R.id.lottery_bar);
            // The order added here sets the tab index: 0 hottest, 1 newest, 2 max progress,
            // matching sendTabUpdate, highlightTab and unhighlightTab.
            typeTabs.add((TextView) headerView.findViewById(R.id.production_list_type_hottest));
            typeTabs.add((TextView) headerView.findViewById(R.id.production_list_type_newest));
            typeTabs.add((TextView) headerView.findViewById(R.id.production_list_type_max_progress));

            // The banner adapter starts empty; showImages later fills it and sets the indicator
            // count.
            final ImagePagerAdapter bannerAdapter = new ImagePagerAdapter(new ArrayList<ImageBean>(), ImageView.ScaleType.CENTER_CROP);
            bannerPager.setAdapter(bannerAdapter);

            footerView = inflater.inflate(R.layout.load_more_footer_view_component, rcvProductionList, false);
            footerText = (TextView) ButterKnife.findById(footerView, R.id.tv_load_more_footer_view);
            // noContentView lives inside the footer, so it can only be seen while the footer is
            // visible.
            noContentView = ButterKnife.findById(footerView, R.id.view_no_content);

            final ProductionRecyclerViewAdapter productAdapter = new ProductionRecyclerViewAdapter(headerView, footerView, new ArrayList<ProductBean>());
            rcvProductionList.setAdapter(productAdapter);
            rcvProductionList.addItemDecoration(new GridDividerItemDecoration(getContext(), R.drawable.production_grid_divider, true, true));

            // The footer follows the same steps as the buy record list. onIntResult announces the
            // page and shows the loading tip. onBoolResult hides the footer on true and shows the
            // end text on false. The loadingDisabled check runs last and replaces either state
            // with the no-content view.
            productionLayoutManager.setLoadListener(new Callbacks.ValueCallback() {
                @Override
                public void onIntResult(int result) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("page", result);
                    getEventBus().dispatchWithData("event_load_more", params);
                    noContentView.setVisibility(View.GONE);
                    footerText.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    footerText.setText(R.string.loading_tip);
                }

                @Override
                public void onBoolResult(boolean b) {
                    if(b) {
                        footerView.setVisibility(View.GONE);
                    } else {
                        footerText.setText(R.string.loading_end);
                        footerView.setVisibility(View.VISIBLE);
                    }
                    // empty list: show the "no content" footer instead
                    if(productionLayoutManager.loadingDisabled) {
                        footerView.setVisibility(View.VISIBLE);
                        footerText.setVisibility(View.GONE);
                        noContentView.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Example with span count 2: the header and footer positions return 2 and take a whole
            // row, while each product returns 1, so products sit two to a row.
            productionLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return productAdapter.isHeaderPosition(position) || productAdapter.isFooterPosition(position)
                        ? productionLayoutManager.getSpanCount() : 1;
                }
            });

            phoneChargeButton.setOnClickListener(this);
            vipButton.setOnClickListener(this);
            feedbackButton.setOnClickListener(this);
            redBagButton.setOnClickListener(this);
            helpImg.setOnClickListener(this);

            // A pull only dispatches reload; stopping the spinner is left to setRefreshing.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getEventBus().dispatch("reload");
                }
            });
            // Keeps the indicator's active item in step with the banner page shown.
            bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    bannerIndicator.setActiveItem(position);
                }
            });
            bannerAdapter.setOnImageClickListener(new ImagePagerAdapter.OnImageClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // The banner's href is read from the clicked view's tag; when createIntent
                    // returns null the click does nothing and nothing is logged.
                    String href = (String) view.getTag();
                    Intent intent = new DeepLink(href).createIntent(getContext());
                    if(intent != null) {
                        startActivity(intent);
                        Map<String, String> stats = new HashMap<>();
                        stats.put("href", href);
                        Analytics.logEventWithParams(getContext(), "ad_view_click", stats);
                    }
                }
            });
            productAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // tag keys under which the product adapter stores the item's data
                    String productPeriodId = (String) view.getTag(98146531);
                    String prodImgGroupId = (String) view.getTag(35483546);
                    String prodDescGroupId = (String) view.getTag(84514235);
                    String productId = (String) view.getTag(68798456);
                    String productName = (String) view.getTag(74657223);
                    // The four ids go to the detail screen as extras; productName is used only for
                    // the analytics event.
                    Intent intent = new Intent(getContext(), ProductionDetailActivity.class);
                    intent.putExtra("productPeriodId", productPeriodId);
                    intent.putExtra("prodImgGroupId", prodImgGroupId);
                    intent.putExtra("prodDescGroupId", prodDescGroupId);
                    intent.putExtra("prodId", productId);
                    startActivity(intent);
                    Map<String, String> stats = new HashMap<>();
                    stats.put("productName", productName);
                    Analytics.logEventWithParams(getContext(), "product_click", stats);
                }
            });

            for(TextView tv : typeTabs) {
                tv.setOnClickListener(this);
            }
            // The presenter is created before the first getEventBus call just below.
            new HomePresenter(this);
            getEventBus().dispatch("view_init");

            UploadDataServiceUtil.startUploadService();
        }
        return rootView;
    }

    /**
     * Clears the background to transparent and resets the text style; type must be a valid index
     * into typeTabs, 0 to 2.
     */
    @Override
    public void unhighlightTab(int type) {
        TextView tv = typeTabs.get(type);
        tv.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        tv.setTextAppearance(getContext(), R.style.AppTheme_TextAppearance_Medium);
    }

    @Override
    public void showImages(List<ImageBean> imageBeans) {
        // The indicator count is read from the adapter after setImages, so it matches what the
        // pager shows; the pager then jumps to page 0 without animation.
        ImagePagerAdapter adapter = (ImagePagerAdapter) bannerPager.getAdapter();
        adapter.setImages(imageBeans);
        bannerIndicator.setCount(adapter.getCount());
        bannerPager.setCurrentItem(0, false);
    }

    @Override
    public void showProducts(List<ProductBean> productBeans, boolean init) {
        ProductionRecyclerViewAdapter adapter = (ProductionRecyclerViewAdapter) rcvProductionList.getAdapter();
        // An empty or null init page sets loadingDisabled, which makes the next onBoolResult show
        // the no-content view; any appended page clears the flag again.
        if(init) {
            if(productBeans != null && productBeans.size() != 0) {
                productionLayoutManager.loadingDisabled = false;
            } else {
                productionLayoutManager.loadingDisabled = true;
            }
            adapter.setProducts(productBeans);
        } else {
            productionLayoutManager.loadingDisabled = false;
            adapter.appendProducts(productBeans);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void highlightTab(int type) {
        // Example: type 0 gets the left active drawable and type 2 the right one, while type 1
        // leaves res at 0 and gets the primary color as a plain background. Every tab gets white
        // text, and unhighlightTab undoes both changes.
        TextView tv = typeTabs.get(type);
        int res = 0;
        switch(type) {
            case 0:
                res = R.drawable.bg_production_list_type_selector_item_left_active;
                break;
            case 2:
                res = R.drawable.bg_production_list_type_selector_item_right_active;
                break;
            default:
                break;
        }
        if(res == 0) {
            tv.setBackgroundColor(getResources().getColor(R.color.app_color_primary));
        } else {
            tv.setBackgroundDrawable(getResources().getDrawable(res));
        }
        tv.setTextColor(getResources().getColor(android.R.color.white));
    }

    @Override
    public void showHrefs(List<HrefBean> hrefBeen) {
        flipBroadcast.setContent(hrefBeen);
    }

    @Override
    public void setHrefsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the header.
        if(visible) {
            lotteryBar.setVisibility(View.VISIBLE);
        } else {
            lotteryBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each shortcut opens its screen and logs home_icon_click with its type value; the tab
        // cases only send their index.
        switch(v.getId()) {
            case R.id.img_help:
                startActivity(new Intent(getActivity(), UserGuideActivity.class));
                Analytics.logEvent(getContext(), "help_item_click");
                break;
            case R.id.btn_red_bag:
                startActivity(new Intent(getActivity(), RedBagWebViewActivity.class));
                // stats is declared in this case but stays in scope for the later cases through
                // switch block scope, so those cases assign a fresh map to it instead of declaring
                // it again.
                Map<String, String> stats = new HashMap<>();
                stats.put("type", "redbag");
                Analytics.logEventWithParams(getContext(), "home_icon_click", stats);
                break;
            case R.id.btn_my_vip:
                // When AppState.signedIn is false, the user is asked to sign in instead of opening
                // the VIP screen.
                if(AppState.signedIn) {
                    startActivity(new Intent(getContext(), MyVipActivity.class));
                    stats = new HashMap<>();
                    stats.put("type", "vip");
                    Analytics.logEventWithParams(getContext(), "home_icon_click", stats);
                } else {
                    ToastUtil.showToast(getContext(), getString(R.string.sign_in_first), Toast.LENGTH_LONG);
                    DialogHelper.sendSignInBroadcast(getContext());
                }
                break;
            case R.id.btn_phone_charge:
                startActivity(new Intent(getActivity(), PhoneChargeActivity.class));
                stats = new HashMap<>();
                stats.put("type", "charge");
                Analytics.logEventWithParams(getContext(), "home_icon_click", stats);
                break;
            case R.id.btn_feedback:
                startActivity(new Intent(getActivity(), UserFeedbackActivity.class));
                stats = new HashMap<>();
                stats.put("type", "feedback");
                Analytics.logEventWithParams(getContext(), "home_icon_click", stats);
                break;
            case R.id.production_list_type_hottest:
                sendTabUpdate(0);
                break;
            case R.id.production_list_type_newest:
                sendTabUpdate(1);
                break;
            case R.id.production_list_type_max_progress:
                sendTabUpdate(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Banner auto-scroll is paused while the fragment is not in the foreground and resumed in
        // onResume.
        super.onPause();
        bannerPager.pauseScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerPager.resumeScroll();
        // getUserVisibleHint is checked first, so isFirstStart, which uses up the flag, is not
        // called while the fragment is hidden.
        if(getUserVisibleHint() && isFirstStart()) {
            startActivity(new Intent(getContext(), HomeFragmentUserGuideActivity.class));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bannerPager != null) {
            bannerPager.stopTimer();
        }
        if(flipBroadcast != null) {
            flipBroadcast.stopTimer();
        }
        messageHandler.removeMessages(1);
    }

    /**
     * Reads the stored flag, then always writes true with commit, so this returns true only on the
     * first call for the app's stored data, and every call uses up the flag; both callers check
     * their other condition first so the call happens only when the guide will be shown.
     */
    private boolean isFirstStart() {
        SharedPreferences prefs = getContext().getSharedPreferences("app_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        boolean hasStarted = prefs.getBoolean("home_fragment_started", false);
        editor.putBoolean("home_fragment_started", true);
        editor.commit();
        return !hasStarted;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            // Sent every time the fragment becomes visible, not only the first time.
            getEventBus().dispatch("event_check_msg");
            // The pager's first call comes before the fragment is attached; onResume shows the guide then.
            if(isAdded() && isFirstStart()) {
                startActivity(new Intent(getContext(), HomeFragmentUserGuideActivity.class));
            }
        }
    }
}
