/*
 * Shows one product period: an image pager, sale progress, a draw countdown or the winner's
 * details, the user's own numbers, and a paged list of buy records, with most widgets inside the
 * list's header view. onCreate binds and looks up the views, wires the listeners, creates a
 * ProductDetailPresenter from the intent extras, and then dispatches "view_init" through the event
 * manager. Data comes back through the ProductDetailView methods, which fill fields such as
 * remainingTimes, productId and groupId; the click handlers later read those fields. A bottom
 * pop-up edits a person-time count, which is kept between 1 and remainingTimes and is written to
 * the shopping cart store or sent to order confirmation.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.agent.Analytics;
import com.app.milier.aladdin.R;
import com.app.milier.bean.ShoppingCar;
import com.app.milier.bean.UserPersisten;
import com.app.milier.common.AnimationListenerAdapter;
import com.app.milier.common.Callbacks;
import com.app.milier.presenter.ProductDetailPresenter;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.repository.ShoppingCartStore;
import com.app.milier.ui.adapter.ImagePagerAdapter;
import com.app.milier.ui.adapter.ProductBuyRecordRecyclerViewAdapter;
import com.app.milier.ui.component.BaseViewPagerIndicator;
import com.app.milier.ui.component.BuyNumberGrid;
import com.app.milier.ui.component.DividerItemDecoration;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.app.milier.ui.component.ProductionMultipleTitle;
import com.app.milier.utils.AppState;
import com.app.milier.utils.AvatarUtil;
import com.app.milier.utils.DateUtils;
import com.app.milier.utils.DensityUtils;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.ProductDetailView;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ProductOrderBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionDetailActivity extends BaseActivity implements View.OnClickListener , ProductDetailView{
    @Bind(R.id.btn_action_back)
    View btnActionBack;

    @Bind(R.id.swipe_layout_production_detail)
    CustomSwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.rcv_buy_record_list)
    RecyclerView buyRecordListRcv;

    @Bind(R.id.btn_raider)
    View btnRaider;

    @Bind(R.id.popup_window)
    View popupWindow;

    @Bind(R.id.btn_close_popup_window)
    View btnClosePopupWindow;

    @Bind(R.id.popup_window_bg)
    View popupWindowBg;

    @Bind(R.id.btn_conform_add_to_shopping_car)
    View btnConfirmAddToShoppingCar;

    @Bind(R.id.btn_conform_raider)
    View btnConfirmRaider;

    @Bind(R.id.remove_button)
    TextView productRemoveButton;

    @Bind(R.id.add_button)
    TextView productAddButton;

    @Bind(R.id.edit_tv_buy_person_time)
    EditText personTimeTv;

    @Bind(R.id.btn_action_home)
    View goBackToHomeTab;

    @Bind(R.id.view_product_available)
    View productAvailableView;

    @Bind(R.id.view_product_not_available)
    View productNotAvailableView;

    @Bind(R.id.tv_go_to_next)
    TextView goToNextTv;

    Fragment tabFragment = null;
    Fragment altFragment = null;

    View headerView;
    View footerView;

    TextView loadMoreFooterTextView;

    View luckyInfoDividerView;

    /**
     * This is the same manager instance that onCreate installs on the record list. showOrders sets
     * its loadingDisabled flag, and the load listener reads that flag to decide whether to show
     * the no-content view.
     */
    EndlessLinearLayoutManager layoutManager;

    private View noContentView;

    ViewPager imageViewPager;
    BaseViewPagerIndicator imageIndicator;

    ProductionMultipleTitle titleView;
    ProgressBar progressBar;

    TextView maxPersonTimeTv;
    TextView currentPersonTimeTv;

    View dividerCounterView;
    View timeToEndView;
    TextView timeToEndTv;

    View luckyUserInfoView;

    ImageView avatarImageView;
    TextView luckyNickNameTv;
    TextView luckyUserIdTv;
    TextView luckyTimesBoughtTv;
    TextView luckyTimeTv;
    TextView luckyNoTv;

    BuyNumberGrid numberGrid;

    /**
     * Only the status "1" branch of showProduct sets this, to timesNeed minus timesReached;
     * otherwise it keeps its last value, 0 at first. It is the upper bound for the person-time
     * count and is stored in cart entries as the time left.
     */
    private int remainingTimes = 0;

    View sellProgressView;
    View allRecordItemView;
    View winRecordItemView;
    View productDetailItemView;
    View shareOrderItemView;
    View joinedTimesView;

    TextView joinTimesTv;

    private Animation popUpInAnimation;
    private Animation popDownOutAnimation;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Set by the pop-up's in and out animation listeners for as long as either animation runs.
     * While it is true, onActivityResult leaves the pop-up alone.
     */
    private boolean animating;
    /**
     * Holds at most one live timer: showProduct cancels the previous one before assigning a new
     * one, and onDestroy cancels whatever is here.
     */
    private ProductionCountDownTimer countDownTimer;

    /**
     * These start as empty strings and are filled from the intent and from showProduct; the
     * cart entry and outgoing intents carry whatever they hold at click time.
     */
    private String productPeriodId = "";
    private String productName = "";
    private String productCoverUri = "";
    private String productId = "";
    /**
     * The default of 1 is what showUserInfo passes until showProduct copies product.batchNo.
     */
    private int batchNo = 1;

    /**
     * Set in onResume and read in onPause to measure how many seconds the screen stayed visible.
     */
    private long resumedAtMillis = 0l;

    /**
     * Limits the person-time analytics event to one per resume; onResume clears it.
     */
    private boolean personTimeClicked = false;

    /**
     * Filled only by showGroupIds and passed to the picture-detail screen; if that call has not
     * arrived, an empty string is sent.
     */
    private String groupId = "";

    private boolean isProductInCart(String productPeriodId){
        // A fresh store is created on each call, and the lookup is keyed only by the period id.
        ShoppingCartStore shoppingCartStore = new ShoppingCartStore();
        return shoppingCartStore.contains(this,productPeriodId);
    }
    
    private void showPopupWindow(){
        // The view is made visible before the animation starts so the slide-in is drawn. The start
        // listener also sets it visible and fades the dimmed background in.
        popupWindow.setVisibility(View.VISIBLE);
        popupWindow.startAnimation(popUpInAnimation);
    }

    private void hidePopupWindow(){
        // Only starts the slide-out. The view stays VISIBLE until the animation's end listener
        // sets it GONE, so onBackPressed and onActivityResult still see it as open during the
        // animation.
        popupWindow.startAnimation(popDownOutAnimation);
    }

    private void cancelCountDown(){
        // The null check covers screens where no countdown has been started yet, such as status
        // "1" or "3".
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    private void addToShoppingCar(){
        // Builds the cart entry from whatever the fields hold at click time. Because the lookup is
        // by productPeriodId, a second add for the same period goes through update instead of a
        // second insert.
        ShoppingCar shoppingCar = new ShoppingCar();
        shoppingCar.setTitle(productName);
        shoppingCar.setProductPeriodId(productPeriodId);
        shoppingCar.setProductCoverPicUri(productCoverUri);
        shoppingCar.setProductNum(getPersonTimeCount());  //get number from personTimeTv
        shoppingCar.setLeftTime(remainingTimes);
        if(isProductInCart(productPeriodId)){
            new ShoppingCartStore().update(this, shoppingCar);
        }else{
            new ShoppingCartStore().insert(this, shoppingCar);
        }
    }

    /**
     * Maps the pop-up text to a count: an empty string or "0" gives 0, which callers treat as
     * invalid; "1" gives 1; other text is parsed as an int, so "12" gives 12.
     */
    private int getPersonTimeCount(){
        String strPersonTime = personTimeTv.getText().toString();
        return (!"".equals(strPersonTime) && !"0".equals(strPersonTime))? ("1".equals(strPersonTime)? 1 : Integer.parseInt(personTimeTv.getText().toString())) : 0;

    }

    @Override
    public void showUserInfo(UserPersisten userPersisten) {
        numberGrid.setUserInfo(userPersisten.getAvatarId(),
                userPersisten.getNickcname(), userPersisten.getUserId(), productName, batchNo);
    }

    @Override
    public void showProduct(final ProductBean product) {
        titleView.setPeriodStatus(product.status, product.batchNo, product.prodName, product.subtitle);
        productName = product.prodName;
        productCoverUri = product.coverUri;
        productId = product.prodId;
        batchNo = product.batchNo;
        // The time is read once, so the status check and the countdown length use the same
        // instant.
        Calendar calendar = Calendar.getInstance();
        final long currentTime = calendar.getTimeInMillis();
        // a result whose lucky time has not come yet is still shown as counting down
        if(("3".equals(product.status)) && (product.luckyTime != null) && (currentTime < product.luckyTime.getTime())){
            // This rewrites the bean in place, so later reads of product.status see "2". A missing
            // luckyTime leaves the status at "3".
            product.status = "2";
        }
        // The header shows only one of the three state blocks at a time. A status other than "1",
        // "2" or "3" matches no case and leaves all visibilities as they were.
        switch (product.status) {
            case "1":
                progressBar.setMax(product.timesNeed);
                // A missing timesReached is written back into the bean as 0, so the subtraction
                // below always has a number to work with.
                if(product.timesReached == null) product.timesReached = 0;
                progressBar.setProgress(product.timesReached);
                maxPersonTimeTv.setText(product.timesNeed + " " + getString(R.string.all_need));
                // For example, timesNeed 100 and timesReached 37 give 63. The header shows 63, and
                // the plus, minus and focus handlers cap the count at 63.
                remainingTimes = product.timesNeed - product.timesReached;
                currentPersonTimeTv.setText(remainingTimes + " ");
                progressBar.setVisibility(View.VISIBLE);
                sellProgressView.setVisibility(View.VISIBLE);
                luckyUserInfoView.setVisibility(View.GONE);
                timeToEndView.setVisibility(View.GONE);
                dividerCounterView.setVisibility(View.GONE);
                luckyInfoDividerView.setVisibility(View.GONE);
                productAvailableView.setVisibility(View.VISIBLE);
                productNotAvailableView.setVisibility(View.GONE);
                break;
            case "2":
                long timeToEnd;
                // Without a lucky time, the countdown runs ten minutes (600000 ms) from now.
                if (product.luckyTime != null) {
                    timeToEnd = product.luckyTime.getTime();
                } else {
                    timeToEnd = currentTime + 10 * 60 * 1000;
                }

                // The old timer is cancelled first so that two timers never write to timeToEndTv
                // at the same time.
                cancelCountDown();
                // The timer starts only for a future end time. For example, a lucky time 90 s
                // ahead gives a 90000 ms timer that ticks every 10 ms. A past lucky time with
                // status "2" starts no timer and leaves the countdown text unchanged.
                if (timeToEnd - currentTime > 0) {
                    countDownTimer = new ProductionCountDownTimer(timeToEnd - currentTime, 10);
                    countDownTimer.start();
                }

                progressBar.setVisibility(View.GONE);
                sellProgressView.setVisibility(View.GONE);
                luckyUserInfoView.setVisibility(View.GONE);
                timeToEndView.setVisibility(View.VISIBLE);
                dividerCounterView.setVisibility(View.VISIBLE);
                luckyInfoDividerView.setVisibility(View.GONE);
                productAvailableView.setVisibility(View.GONE);
                productNotAvailableView.setVisibility(View.VISIBLE);
                break;
            case "3":
                luckyNickNameTv.setText(product.luckyNickname);
                luckyUserIdTv.setText("("+product.luckyUserId+")");
                luckyTimesBoughtTv.setText(" "+product.timesBuy+" ");
                luckyTimeTv.setText(": "+ DateUtils.formatDate(product.luckyTime));
                luckyNoTv.setText(getString(R.string.lucky_num) + product.luckyNo);
                AvatarUtil avatarUtil = new AvatarUtil(getContext());
                // The avatar is resized to 30 dp wide; in Picasso, a height of 0 keeps the aspect
                // ratio.
                int avatarSize = DensityUtils.dpToPx(getContext(), 30);
                Picasso.with(getContext()).
                        load(avatarUtil.getAvatarUrl(product.avatarId)).
                        resize(avatarSize, 0).
                        into(avatarImageView);
                luckyUserInfoView.setVisibility(View.VISIBLE);
                luckyUserInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProductionDetailActivity.this.getContext(), OtherUserActivity.class);
                        // A lucky user id that is not numeric is sent as user id 0 instead of
                        // failing the click.
                        try {
                            intent.putExtra("userId", Integer.parseInt(product.luckyUserId));
                        }catch (NumberFormatException e) {
                            intent.putExtra("userId", 0);
                        }
                        intent.putExtra("userName", product.luckyNickname);
                        intent.putExtra("avatar", product.avatarId);
                        ProductionDetailActivity.this.getContext().startActivity(intent);
                    }
                });
                progressBar.setVisibility(View.GONE);
                sellProgressView.setVisibility(View.GONE);
                timeToEndView.setVisibility(View.GONE);
                // sellProgressView is hidden twice here; only the final GONE state matters.
                sellProgressView.setVisibility(View.GONE);
                dividerCounterView.setVisibility(View.GONE);
                luckyInfoDividerView.setVisibility(View.VISIBLE);
                productAvailableView.setVisibility(View.GONE);
                productNotAvailableView.setVisibility(View.VISIBLE);
                break;
        }

        // Shown only when the current user holds numbers in this period; the user-info request
        // that follows later arrives in showUserInfo.
        if(product.raiderNo != null && product.raiderNo.size() > 0){
            numberGrid.setContent(product.raiderNo);
            joinedTimesView.setVisibility(View.VISIBLE);
            joinTimesTv.setText(" "+product.raiderNo.size()+" ");
            luckyInfoDividerView.setVisibility(View.VISIBLE);
            getEventManager().dispatch("get_user_info");
        }else{
            joinedTimesView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProductPeriodId(String productPeriodId) {
        this.productPeriodId = productPeriodId;
    }

    @Override
    public void showGroupIds(String productPeriodId, String groupId) {
        this.groupId = groupId;
        this.productPeriodId = productPeriodId;
    }

    @Override
    public void showImages(List<ImageBean> images) {
        // The pager's adapter is created on the first call and reused afterwards. Each call resets
        // the indicator count and jumps back to the first image.
        ImagePagerAdapter adapter = (ImagePagerAdapter) imageViewPager.getAdapter();
        if (adapter == null) {
            adapter = new ImagePagerAdapter(images);
            imageViewPager.setAdapter(adapter);
        } else {
            adapter.setImages(images);
        }

        imageIndicator.setCount(images.size());
        imageViewPager.setCurrentItem(0);
    }

    @Override
    public void showOrders(List<ProductOrderBean> orderBeans, boolean refresh) {
        ProductBuyRecordRecyclerViewAdapter recyclerViewAdapter =
                (ProductBuyRecordRecyclerViewAdapter) buyRecordListRcv.getAdapter();
        if (refresh) {
            if (orderBeans == null || orderBeans.size() == 0) {
                layoutManager.loadingDisabled = true;
            } else {
                layoutManager.loadingDisabled = false;
            }
            recyclerViewAdapter.setRecords(orderBeans);
        } else {
            layoutManager.loadingDisabled = false;
            recyclerViewAdapter.appendRecords(orderBeans);
        }
    }

    @Override
    public void setLoading(boolean refreshing) {
        // Drives the pull-to-refresh spinner, which also appears after a "reload" dispatch from a
        // swipe or from the countdown finishing.
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void openProductDetail(String productPeriodId) {
        // Opens another instance of this screen for the given period. The current screen is not
        // finished, so Back returns to it.
        Intent intent = new Intent(this,ProductionDetailActivity.class);
        intent.putExtra("productPeriodId", productPeriodId);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 1 && requestCode == 1) {
            if(popupWindow.getVisibility() == View.GONE) {
                if(!animating) {
                    showPopupWindow();
                    btnConfirmAddToShoppingCar.setVisibility(View.GONE);
                    btnConfirmRaider.setVisibility(View.VISIBLE);
                }
            } else {
                if(!animating) {
                    hidePopupWindow();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open pop-up first; only when the pop-up is closed does it leave the
        // screen.
        if(popupWindow.getVisibility() == View.VISIBLE){
            hidePopupWindow();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if(v == btnActionBack){
            finish();
        }else if(v == btnRaider){
            // The quick buy button skips the pop-up and always orders one person-time. A
            // signed-out user gets a toast and a sign-in broadcast instead.
            if (AppState.signedIn) {
                Intent intent = new Intent(getContext(), OrderConfirmActivity.class);
                intent.putExtra("productPeriodId", productPeriodId);
                intent.putExtra("personTime", 1);
                startActivity(intent);
            } else {
                ToastUtil.showToast(this,getString(R.string.sign_in_first), Toast.LENGTH_LONG);
                DialogHelper.sendSignInBroadcast(getContext());
            }
        }else if(v == popupWindow){
            if(v.getId() == R.id.btn_close_popup_window){
                hidePopupWindow();
            }
        }else if(v == btnClosePopupWindow){
            hidePopupWindow();
        }else if(v == productRemoveButton){
            // The count stays at least 1, and a value above the cap snaps to the cap. For example,
            // with remainingTimes 63, "70" becomes "63", "5" becomes "4", and "1" or empty becomes
            // "1".
            int count = getPersonTimeCount();
            if(count == 0 || count == 1){
                personTimeTv.setText("1");
            }else if(count > remainingTimes){
                personTimeTv.setText("" + remainingTimes);
            }else{
                personTimeTv.setText("" + (count-1));
            }
            // The analytics event is sent once per resume, on the first plus or minus press.
            if(!this.personTimeClicked){
                this.personTimeClicked = true;
                Analytics.onEvent(this, "product_detail_ui_person_time_click");
            }
        }else if(v == productAddButton){
            // For example, with remainingTimes 63, "5" becomes "6" and "63" stays "63". If
            // remainingTimes is still 0, the text becomes "0", which the confirm buttons reject.
            int count = getPersonTimeCount();
            if(count >= remainingTimes){
                personTimeTv.setText(""+remainingTimes);
            }else{
                personTimeTv.setText(""+(count+1));
            }
            if(!this.personTimeClicked){
                this.personTimeClicked = true;
                Analytics.onEvent(this, "product_detail_ui_person_time_click");
            }
        }else if(v == btnConfirmAddToShoppingCar){
            // A zero count shows a toast and leaves the pop-up open so the user can fix it.
            if(getPersonTimeCount() == 0){
                ToastUtil.showToast(getContext(), getString(R.string.input_right_person_time), Toast.LENGTH_LONG);
            }else{
                addToShoppingCar();
                hidePopupWindow();
            }
        }else if(v == btnConfirmRaider){
            if(getPersonTimeCount() == 0){
                ToastUtil.showToast(getContext(), getString(R.string.input_right_person_time), Toast.LENGTH_LONG);
            }else{
                // The entry is saved to the cart before the order screen opens, and both receive
                // the same count because the text is unchanged between the two reads.
                addToShoppingCar();
                hidePopupWindow();
                Intent intent = new Intent(getContext(), OrderConfirmActivity.class);
                intent.putExtra("productPeriodId", productPeriodId);
                intent.putExtra("personTime", getPersonTimeCount());
                startActivity(intent);
            }
        }else if(v == goBackToHomeTab){
            // Returns to the main screen's first tab and finishes this screen, so Back will not
            // come back here.
            Intent intent = new Intent(getContext(),MainActivity.class);
            intent.putExtra("position", 0);
            startActivity(intent);
            finish();
        } else if(v == allRecordItemView){
            Intent intent = new Intent(getContext(), ProductBuyRecordActivity.class);
            intent.putExtra("productPeriodId", productPeriodId);
            startActivity(intent);
        }else if(v.getId() == R.id.btn_shopping_car){
            // The cart's result 1 opens the person-time pop-up (onActivityResult).
            startActivityForResult(new Intent(getContext(), ShoppingCarActivity.class), 1);
        }else if(v == winRecordItemView){
            // productId starts as "" and only becomes null if showProduct copies a null prodId. An
            // empty id therefore passes this check, unlike the share-order branch, which uses
            // isEmpty.
            if (productId != null) {
                Intent intent = new Intent(getContext(), ProductWinRecordActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("productName", productName);
                startActivity(intent);
            }
        }else if(v == goToNextTv) {
            if (productId != null) {
                // The id is handed to the event manager as "get_last_product"; any resulting
                // navigation arrives through openProductDetail.
                Map<String, Object> params = new HashMap<>();
                params.put("productId", productId);
                getEventManager().dispatchWithData("get_last_product", params);
            }
        }else if(v == productDetailItemView){
            Intent intent = new Intent(getContext(), ProductPictureDetailActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }else if(v == shareOrderItemView){
            if(!TextUtils.isEmpty(productId)) {
                Intent intent = new Intent(getContext(), ProductShareOrderActivity.class);
                intent.putExtra("prodId", productId);
                intent.putExtra("productPeriodId", productPeriodId);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_activity);
        ButterKnife.bind(this);
        popUpInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_up_in);
        popDownOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_down_out);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

        // The load listener below, and showOrders, both rely on this same manager instance and
        // its loadingDisabled flag.
        layoutManager = new EndlessLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        buyRecordListRcv.setLayoutManager(layoutManager);
        buyRecordListRcv.addItemDecoration(
                new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                        R.drawable.production_grid_divider, false));
        // The header and footer are inflated against the list for layout parameters but not
        // attached to it; the adapter places them as the first and last rows.
        headerView = LayoutInflater.from(this).inflate(R.layout
                .product_detail_header_view_component, buyRecordListRcv, false);
        footerView = LayoutInflater.from(this).inflate(R.layout
                .load_more_footer_view_component, buyRecordListRcv, false);
        loadMoreFooterTextView = (TextView) ButterKnife.findById(footerView, R.id
                .tv_load_more_footer_view);
        noContentView = ButterKnife.findById(footerView, R.id.view_no_content);
        ProductBuyRecordRecyclerViewAdapter adapter =
                new ProductBuyRecordRecyclerViewAdapter(headerView, footerView,
                        new ArrayList<ProductOrderBean>());
        buyRecordListRcv.setAdapter(adapter);

        imageViewPager = (ViewPager) ButterKnife.findById(headerView, R.id
                .viewpager_production_images);
        imageIndicator = (BaseViewPagerIndicator) ButterKnife.findById(headerView, R.id
                .viewpager_production_images_indicator);

        titleView = (ProductionMultipleTitle) ButterKnife.findById(
                headerView, R.id.tv_product_name);

        progressBar = (ProgressBar) ButterKnife.findById(headerView, R.id
                .product_detail_item_progressbar);
        sellProgressView = ButterKnife.findById(headerView, R.id.view_sell_progress);
        maxPersonTimeTv = (TextView) ButterKnife.findById(headerView, R.id.tv_max_person_time);
        currentPersonTimeTv = (TextView) ButterKnife.findById(headerView, R.id
                .tv_current_person_time);
        dividerCounterView = ButterKnife.findById(headerView, R.id.view_divider_counter);
        timeToEndView = ButterKnife.findById(headerView, R.id.view_time_to_end);
        timeToEndTv = (TextView) ButterKnife.findById(headerView, R.id.time_to_end);
        luckyInfoDividerView = ButterKnife.findById(headerView, R.id.view_divider_lucky_info);

        luckyUserInfoView = ButterKnife.findById(headerView, R.id.lucky_user_info);
        avatarImageView = (ImageView) ButterKnife.findById(headerView, R.id.image_avatar);
        luckyNickNameTv = (TextView) ButterKnife.findById(headerView, R.id.user_nick_name);
        luckyUserIdTv = (TextView) ButterKnife.findById(headerView, R.id.user_id);
        luckyTimesBoughtTv = (TextView) ButterKnife.findById(headerView, R.id.user_num);
        luckyTimeTv = (TextView) ButterKnife.findById(headerView, R.id.lucky_time);
        luckyNoTv = (TextView) ButterKnife.findById(headerView, R.id.lucky_num);

        joinedTimesView = ButterKnife.findById(headerView, R.id.view_joined_times);
        joinTimesTv = (TextView) ButterKnife.findById(headerView, R.id.tv_join_times);
        numberGrid = (BuyNumberGrid) ButterKnife.findById(headerView, R.id.number_grid);
        productDetailItemView = ButterKnife.findById(headerView, R.id.item_product_detail);

        winRecordItemView = ButterKnife.findById(headerView, R.id.item_win_record);
        shareOrderItemView = ButterKnife.findById(headerView, R.id.item_share_order);
        allRecordItemView = ButterKnife.findById(headerView, R.id.item_all_record);

        // Page requests dispatch "event_load_more" with the page number and show the loading text
        // in the footer. The bool callback hides the footer when more pages exist and otherwise
        // shows the end text. A set loadingDisabled flag overrides both outcomes and shows the
        // no-content view.
        layoutManager.setLoadListener(new Callbacks.ValueCallback() {
            @Override
            public void onIntResult(int page) {
                Map<String, Object> params = new HashMap<>();
                params.put("page", page);
                getEventManager().dispatchWithData("event_load_more", params);
                footerView.setVisibility(View.VISIBLE);
                noContentView.setVisibility(View.GONE);
                loadMoreFooterTextView.setVisibility(View.VISIBLE);
                loadMoreFooterTextView.setText(R.string.loading_tip);
            }

            @Override
            public void onBoolResult(boolean hasMore) {
                if (hasMore) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    loadMoreFooterTextView.setText(R.string.loading_end);
                }
                if (layoutManager.loadingDisabled) {
                    footerView.setVisibility(View.VISIBLE);
                    loadMoreFooterTextView.setVisibility(View.GONE);
                    noContentView.setVisibility(View.VISIBLE);
                }
            }
        });
        // A swipe dispatches "reload"; the spinner then stops through setLoading.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEventManager().dispatch("reload");
            }
        });
        imageViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                imageIndicator.setActiveItem(position);
            }
        });

        btnActionBack.setOnClickListener(this);
        btnRaider.setOnClickListener(this);
        goToNextTv.setOnClickListener(this);

        // Tracks animation state and drives the dimmed background: sliding in fades the background
        // in, sliding out fades it out and sets the pop-up GONE when the slide ends.
        popUpInAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                popupWindow.setVisibility(View.VISIBLE);
                popupWindowBg.startAnimation(fadeInAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }
        });

        popDownOutAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                popupWindowBg.startAnimation(fadeOutAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                popupWindow.setVisibility(View.GONE);
            }
        });

        // The background's visibility follows its fade animations, so it is visible from the start
        // of the fade-in until the end of the fade-out.
        fadeInAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                popupWindowBg.setVisibility(View.VISIBLE);
            }
        });

        fadeOutAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                popupWindowBg.setVisibility(View.GONE);
            }
        });

        popupWindow.setOnClickListener(this);
        btnClosePopupWindow.setOnClickListener(this);
        productAddButton.setOnClickListener(this);
        productRemoveButton.setOnClickListener(this);
        btnConfirmAddToShoppingCar.setOnClickListener(this);
        btnConfirmRaider.setOnClickListener(this);
        goBackToHomeTab.setOnClickListener(this);
        // The cart button is not a bound field, so it is looked up here and matched by id in
        // onClick.
        findViewById(R.id.btn_shopping_car).setOnClickListener(this);
        allRecordItemView.setOnClickListener(this);
        winRecordItemView.setOnClickListener(this);
        productDetailItemView.setOnClickListener(this);
        shareOrderItemView.setOnClickListener(this);
        // Runs when focus is gained and when it is lost. It clamps typed text: with remainingTimes
        // 63, "100" becomes "63" and empty becomes "1". The cap is checked first, so with
        // remainingTimes 0 an empty field becomes "0".
        personTimeTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                int count = getPersonTimeCount();
                if(count >= remainingTimes){
                    personTimeTv.setText("" + remainingTimes);
                }else if(count == 0){
                    personTimeTv.setText("1");
                }
            }
        });
        // Without a period id in the intent, the presenter is built with true and the "prodId"
        // extra; otherwise the period id is stored and passed with false. "view_init" is
        // dispatched only after the presenter exists.
        Intent intent = getIntent();
        String productPeriodId = intent.getStringExtra("productPeriodId");
        String productId = intent.getStringExtra("prodId");
        if(productPeriodId == null){
            new ProductDetailPresenter(this, true, productId);
        }else{
            this.productPeriodId = productPeriodId;
            new ProductDetailPresenter(this, false, this.productPeriodId);
        }
        getEventManager().dispatch("view_init");
    }

    /**
     * An inner class, so it can reach timeToEndTv and the event manager. Each tick writes the
     * formatted remaining time; at the end it shows zeros, dispatches "reload" so the presenter
     * can fetch the drawn result, and cancels the timer held in countDownTimer.
     */
    class ProductionCountDownTimer extends CountDownTimer{

        public ProductionCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            timeToEndTv.setText("00:00:00");
            getEventManager().dispatch("reload");
            cancelCountDown();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timeToEndTv.setText(DateUtils.formatCountdown(millisUntilFinished));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(productName != null) {
            int duration = (int) ((System.currentTimeMillis() - resumedAtMillis) / 1000);
            Map<String, String> durationParams = new HashMap<>();
            durationParams.put("productname", productName);
            Analytics.onEventDuration(this, "time_stay_on_product", durationParams, duration);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.personTimeClicked = false;
        this.personTimeTv.setText("1");
        resumedAtMillis = System.currentTimeMillis();
    }
}
