/*
 * Shows a list of shared orders that can be refreshed and loads more pages as the user scrolls,
 * under a header with a background image and the user's avatar. onCreateView builds everything
 * once: the layout manager, the header and footer views, an adapter with praise and image-click
 * listeners, a load listener and a swipe-to-refresh listener. User actions become events on the
 * fragment's bus (praise, event_load_more, reload). The ShareOrderPresenter created here answers
 * through setUserInfo, showOrders and showRefresh. showOrders replaces the data on reload and
 * appends otherwise, and an empty reload makes the footer show the empty view.
 */
package com.app.milier.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.common.Callbacks;
import com.app.milier.presenter.ShareOrderPresenter;
import com.app.milier.view.ShareOrderView;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.ui.activity.PhotoViewActivity;
import com.app.milier.ui.adapter.ShareOrderRecyclerViewAdapter;
import com.app.milier.ui.component.DividerItemDecoration;
import com.app.milier.ui.component.PraiseButton;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.app.milier.utils.AvatarUtil;
import com.jalmerix.api.bean.ShareOrderBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareOrderFragment extends BaseFragment implements ShareOrderView{

    @Bind(R.id.swipe_layout_share_order)
    CustomSwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.rcv_share_order_list)
    RecyclerView rcvShareOrder;

    ImageView avatarView;
    View headerView, footerView;
    TextView footerText;
    private View rootView, emptyView;
    EndlessLinearLayoutManager layoutManager;

    @Override
    public void setUserInfo(String nickname, String avatarId){
        // The avatar URL comes from AvatarUtil, and Picasso loads it into avatarView. This must
        // run after onCreateView has set avatarView.
        AvatarUtil avatarUtil = new AvatarUtil(getContext());
        Picasso.with(getContext()).load(avatarUtil.getAvatarUrl(avatarId)).into(avatarView);
    }

    @Override
    public void showOrders(List<ShareOrderBean> shareOrders, boolean reload){
        ShareOrderRecyclerViewAdapter adapter = (ShareOrderRecyclerViewAdapter)rcvShareOrder.getAdapter();
        // A reload replaces the orders, and a null or empty result sets loadingDisabled so the
        // load listener shows the empty view. Appending always clears the flag, whatever the page
        // holds.
        if(reload){
            adapter.setOrders(shareOrders);
            if(shareOrders==null||shareOrders.size()==0){
                layoutManager.loadingDisabled = true;
            }
            else {
                layoutManager.loadingDisabled = false;
            }
        }
        else{
            adapter.appendOrders(shareOrders);
            layoutManager.loadingDisabled = false;
        }
    }

    @Override
    public void showRefresh(boolean show){
        // Shows or hides the swipe layout's refreshing indicator. The user's pull starts the
        // spinner on its own, so this call is how the view hides it again.
        swipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.share_order_fragment, container,false);
            ButterKnife.bind(this, rootView);
            fragmentTag = "ShareOrderFragment";

            layoutManager = new EndlessLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rcvShareOrder.setLayoutManager(layoutManager);

            headerView = inflater.inflate(R.layout.share_order_list_header_view_component, rcvShareOrder, false);
            footerView = inflater.inflate(R.layout.load_more_footer_view_component, rcvShareOrder, false);

            ImageView headerImg = (ImageView)headerView.findViewById(R.id.img_header_bg);
            // Target width comes from a dimension resource. Passing 0 as the height to Picasso's
            // resize keeps the image's aspect ratio.
            int bitmapWidth = getResources().getDimensionPixelSize(R.dimen.standard_bitmap_full_width);

            Picasso.with(getContext()).load(R.drawable.bg_share_order_header).resize(bitmapWidth, 0).into(headerImg);
            // The adapter is given the header and footer views to show around the orders, and it
            // starts with an empty list.
            ShareOrderRecyclerViewAdapter adapter = new ShareOrderRecyclerViewAdapter(headerView, footerView, new ArrayList<ShareOrderBean>());
            adapter.setPraiseListener(new ShareOrderRecyclerViewAdapter.PraiseListener() {
                @Override
                public void onPraise(PraiseButton praiseButton , ShareOrderBean shareOrderItem) {
                    // The pressed PraiseButton is put into the event data along with its item, so
                    // the praise handler receives the exact button that was tapped.
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("praiseButton", praiseButton);
                    data.put("itemData", shareOrderItem);
                    getEventBus().dispatchWithData("praise", data);
                }
            });
            adapter.setImageClickListener(new ShareOrderRecyclerViewAdapter.ImageClickListener() {
                @Override
                public void onImageClick(Bundle bundle) {
                    Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Must follow startActivity so the fade animations replace the default
                    // transition into the photo viewer.
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            rcvShareOrder.setAdapter(adapter);
            rcvShareOrder.addItemDecoration(new DividerItemDecoration(getContext(), 1, R.drawable.production_grid_divider, false));
            // Looked up after the header is inflated; setUserInfo depends on it.
            avatarView = (ImageView) headerView.findViewById(R.id.img_avatar);
            footerText = ButterKnife.findById(footerView, R.id.tv_load_more_footer_view);
            emptyView = ButterKnife.findById(footerView, R.id.view_no_content);
            layoutManager.setLoadListener(new Callbacks.ValueCallback() {
                @Override
                public void onIntResult(int value) {
                    // Requests the given page with event_load_more. It then shows the footer with
                    // the loading text and hides any empty view left from an earlier empty reload.
                    HashMap<String, Object>  data = new HashMap<>();
                    data.put("page", value);
                    getEventBus().dispatchWithData("event_load_more", data);
                    emptyView.setVisibility(View.GONE);
                    footerText.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    footerText.setText(R.string.loading_tip);
                }
                @Override
                public void onBoolResult(boolean value) {
                    // A value of true hides the footer. False shows it with the loading_end text.
                    if (value) {
                        footerView.setVisibility(View.GONE);
                    } else {
                        footerView.setVisibility(View.VISIBLE);
                        footerText.setText(R.string.loading_end);
                    }
                    // This check overrides the branch above. After an empty reload, only the empty
                    // view is shown in the footer.
                    if(layoutManager.loadingDisabled){
                        footerView.setVisibility(View.VISIBLE);
                        footerText.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull only dispatches reload. Stopping the spinner is left to showRefresh.
                    getEventBus().dispatch("reload");
                }
            });

            // Created but not kept here; reached through getEventBus().
            new ShareOrderPresenter(this);
            getEventBus().dispatch("view_init");
        }

        return rootView;
    }
}
