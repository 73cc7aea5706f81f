/*
 * Shows the user's win records in an endless-scrolling list, where a record can be opened for its
 * shipping info or shared. onCreate binds the views, installs the layout manager, the adapter and
 * a shared footer, reads the user id, creates an OrderSharePresenter and then dispatches
 * "view_init". User actions are sent as named events through getEventManager(): share clicks, page
 * requests, and a reload when the shipping screen returns. Results come back through the
 * WinRecordView2 methods: showOrders fills or extends the adapter and sets the layout manager's
 * loadingDisabled flag, which the load listener reads to choose the footer state.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.config.AppConfig2;
import com.app.milier.aladdin.R;
import com.app.milier.bean.WinRecordBean;
import com.app.milier.common.Callbacks;
import com.app.milier.view.WinRecordView2;
import com.app.milier.presenter.OrderSharePresenter;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.adapter.BaseRecyclerAdapter;
import com.app.milier.ui.adapter.WinRecordRecyclerViewAdapter;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.app.milier.ui.component.GridSpacingItemDecoration;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.c_2;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WinRecordActivity extends BaseActivity implements WinRecordView2 {

    @Bind(R.id.rcv_win_record)
    RecyclerView rcvWinRecord;
    /**
     * Kept as a field because showOrders writes its loadingDisabled flag and the load listener
     * reads that flag back.
     */
    EndlessLinearLayoutManager layoutManager;
    private ShareLinkContent shareContent;
    private c_2 shareDialog;
    /**
     * noContentView and footerText both live inside footerView, so hiding footerView hides both,
     * and showing footerView still needs each child's own visibility set.
     */
    private View noContentView;
    TextView footerText;
    View footerView;

    /**
     * Read from UserRepository2 in onCreate and handed to the presenter.
     */
    private int userId;

    @OnClick(R.id.btn_action_back)
    void onActionBack() { this.finish(); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one an item click uses to start ShipInfoActivity, so a reload is
        // dispatched only when that screen finishes with result code 1.
        if (requestCode == 1 && resultCode == 1) {
            getEventManager().dispatch("reload");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.win_record_activity);
        ButterKnife.bind(this);

        // The endless layout manager reports page requests and loading state through the load
        // listener set below. Its loadingDisabled flag is set from showOrders.
        layoutManager = new EndlessLinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        rcvWinRecord.setLayoutManager(layoutManager);

        // The parent is given so the footer gets list layout params, but it is not attached here
        // because the adapter shows it as its own last row.
        footerView = getLayoutInflater().inflate(R.layout.load_more_footer_view_component, rcvWinRecord, false);
        footerText = ButterKnife.findById(footerView, R.id.tv_load_more_footer_view);
        noContentView = ButterKnife.findById(footerView, R.id.view_no_content);

        // The adapter starts with an empty list, and rows arrive later through showOrders.
        WinRecordRecyclerViewAdapter adapter = new WinRecordRecyclerViewAdapter(footerView, new ArrayList<UserOrderBean>());
        adapter.setShowActions(true);
        adapter.setShareClickListener(new WinRecordRecyclerViewAdapter.ShareClickListener() {
            @Override
            public void onShareClick(String pid) {
                // The product id travels in the event data under the key "pid"; this screen does
                // not open the share dialog itself.
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("pid", pid);
                getEventManager().dispatchWithData("event_fb_share", data);
            }
        });

        //initialize fb share
        shareDialog = new c_2(this);

        rcvWinRecord.setAdapter(adapter);
        rcvWinRecord.addItemDecoration(new GridSpacingItemDecoration(8, true));

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int itemPosition) {
                // The clicked row's order is read from the view's tag, not looked up by
                // itemPosition, so the cast needs the tag to hold a UserOrderBean.
                UserOrderBean bean = (UserOrderBean) view.getTag();
                Intent intent = new Intent(getContext(), ShipInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", toWinRecordBean(bean));
                intent.putExtras(bundle);
                // The matching request code 1 is checked in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

        layoutManager.setLoadListener(new Callbacks.ValueCallback() {
            @Override
            public void onIntResult(int currentPage) {
                // A page request first resets the footer to its loading look, hiding the
                // no-content view and showing the loading text, then sends the page number as
                // "event_load_more".
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("page", currentPage);
                noContentView.setVisibility(View.GONE);
                footerText.setVisibility(View.VISIBLE);
                getEventManager().dispatchWithData("event_load_more", data);
                footerView.setVisibility(View.VISIBLE);
                footerText.setText(R.string.loading_tip);
            }

            @Override
            public void onBoolResult(boolean isLoadingDone) {
                // true hides the footer and false shows the end text. loadingDisabled then
                // overrides both: for example, an empty first page sets it in showOrders, so the
                // footer shows the no-content view with the text hidden whatever isLoadingDone
                // was.
                if (isLoadingDone) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    footerText.setText(R.string.loading_end);
                }
                if (layoutManager.loadingDisabled) {
                    footerView.setVisibility(View.VISIBLE);
                    footerText.setVisibility(View.GONE);
                    noContentView.setVisibility(View.VISIBLE);
                }
            }
        });
        userId = new UserRepository2().getUserId(this);
        // The presenter instance is not kept in a field here; the activity only talks to it
        // through the event manager and the view methods.
        new OrderSharePresenter(this, userId, true);
        // Dispatched last, after the adapter, the listeners and the presenter are all in place.
        getEventManager().dispatch("view_init");
    }

    /**
     * Copies an order into the bean passed to ShipInfoActivity and derives two flags from the
     * order's status strings.
     */
    private WinRecordBean toWinRecordBean (UserOrderBean orderBean) {
        WinRecordBean bean = new WinRecordBean();
        bean.luckyNumber = orderBean.luckyNo;
        bean.period = orderBean.batchNo;
        bean.prodCover = orderBean.cover;
        bean.prodName = orderBean.prodName;
        bean.timesBuy = orderBean.timesBuy;
        bean.timesNeed = orderBean.timesNeed;
        bean.shipStatus = orderBean.shipStatus;
        bean.orderId = orderBean.orderId;
        // The constant is placed first, so a null shipStatus gives false instead of throwing. For
        // example, "3" gives true and "1" gives false.
        bean.addressConfirm = "0".equals(orderBean.shipStatus) || "3".equals(orderBean.shipStatus);
        bean.isShared = "1".equals(orderBean.isShared);
        bean.receiveAddressBean = orderBean.receiveAddressBean;
        bean.expressCompany = orderBean.expressCompany;
        bean.expressId = orderBean.expressId;
        return bean;
    }

    /**
     * Returns the activity itself, which serves as the context for the layout manager and the
     * intents.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showOrders(List<UserOrderBean> records, boolean replace) {
        // The adapter is taken back from the RecyclerView and cast, so it must still be the
        // WinRecordRecyclerViewAdapter set in onCreate.
        WinRecordRecyclerViewAdapter adapter = (WinRecordRecyclerViewAdapter) rcvWinRecord.getAdapter();
        // With replace the list is replaced. A null or empty first page disables further
        // loading, so the footer switches to the no-content view. Appended pages always re-enable
        // loading, even when they are empty.
        if (replace) {
            adapter.setRecordList(records);
            // For example, replace with an empty list sets loadingDisabled to true, and the next
            // load-state callback then shows the no-content footer.
            if(records== null || records.size() == 0) {
                layoutManager.loadingDisabled = true;
            } else {
                layoutManager.loadingDisabled = false;
            }
        } else {
            adapter.appendRecords(records);
            layoutManager.loadingDisabled = false;
        }
    }
    @Override
    public void showShare( String inviteCode, String thumbnailImageUrl) {
        // Builds the share link from the invite code: the title, the text with the code prefixed,
        // and the link AppConfig2.INVITE_LINK_PREFIX plus the code. The thumbnail is added only when
        // a non-empty URL is given.
        ShareLinkContent.a_2 shareBuilder = new ShareLinkContent.a_2();
        shareBuilder.b(getString(R.string.win_record_fb_share_title))
                .a(getString(R.string.my_invite_code) + inviteCode + "\n" + getString(R.string.win_record_fb_share_content))
                .a(Uri.parse(AppConfig2.INVITE_LINK_PREFIX + inviteCode)).a();

        if(!TextUtils.isEmpty( thumbnailImageUrl )){
            shareBuilder.b( Uri.parse(thumbnailImageUrl) );
        }
        // The built content is kept in shareContent and also handed to shareDialog.
        shareContent = shareBuilder.a();
        shareDialog.b(shareContent);
    }

    /**
     * Loading state is shown only through the footer, which is driven by the layout manager's load
     * listener.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }
}
