/*
 * Shows one order's details. onCreate reads the buyer's avatar id, nickname, user id, product
 * name, batch number and order group id from the intent and shows the first five at once through
 * showDetails. It then creates an OrderDetailPresenter for the order group id and dispatches
 * "view_init"; buy time and amounts arrive later through showOrderDetail.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.OrderDetailView;
import com.app.milier.presenter.OrderDetailPresenter;
import com.app.milier.utils.AvatarUtil;
import com.app.milier.utils.DateUtils;
import com.jalmerix.api.bean.OrderDetailBean;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class OrderDetailActivity extends BaseActivity implements OrderDetailView {
    @Bind(R.id.image_avatar)
    ImageView avatarImage;
    @Bind(R.id.tv_user_nickname)
    TextView nickNameTv;
    @Bind(R.id.tv_user_id)
    TextView userIdTv;
    @Bind(R.id.tv_product_name)
    TextView productNameTv;
    @Bind(R.id.tv_buy_time)
    TextView buyTimeTv;
    @Bind(R.id.tv_price_total)
    TextView priceTotalTv;
    @Bind(R.id.tv_discount_value)
    TextView discountValueTv;
    @Bind(R.id.tv_due)
    TextView dueTv;

    /**
     * Copied from intent extras in onCreate; userId and batchNo fall back to 0 when their extras
     * are missing.
     */
    private String avatarId;
    private String nickname;
    private int userId;
    private String productName;
    private int batchNo;
    private String orderGroupId;

    /**
     * AvatarUtil turns the avatar id into an image URL, which Picasso loads asynchronously into
     * avatarImage; the title is the period label built from batchNo followed by the product name.
     */
    private void showDetails() {
        AvatarUtil avatarUtil = new AvatarUtil(getContext());
        Picasso.with(getContext())
                .load(avatarUtil.getAvatarUrl(avatarId))
                .into(avatarImage);
        nickNameTv.setText(nickname);
        userIdTv.setText("ID:" + userId);
        productNameTv.setText(getString(R.string.period_num, batchNo) + productName);
    }


    /**
     * Fills the fields that depend on the loaded order: buy time is formatted as a date, and the
     * total and due amounts are formatted and followed by the coin name.
     */
    @Override
    public void showOrderDetail(OrderDetailBean detailBean) {
        buyTimeTv.setText(getString(R.string.buy_time) + " " + DateUtils.formatDate(detailBean.raiderTime));
        priceTotalTv.setText(DateUtils.formatAmount(detailBean.totalPrice) + " " + getString(R.string.coin_name));
        dueTv.setText(DateUtils.formatAmount(detailBean.due) + " " + getString(R.string.coin_name));
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        ButterKnife.bind(this);
        avatarId = getIntent().getStringExtra("avatar");
        nickname = getIntent().getStringExtra("userNickname");
        userId = getIntent().getIntExtra("userId", 0);
        productName = getIntent().getStringExtra("productName");
        batchNo = getIntent().getIntExtra("batchNo", 0);
        orderGroupId = getIntent().getStringExtra("orderGroupId");
        // The intent values are shown before the presenter is created, so these fields appear
        // without waiting for the order to load.
        showDetails();
        new OrderDetailPresenter(this, orderGroupId);
        getEventManager().dispatch("view_init");
    }
}
