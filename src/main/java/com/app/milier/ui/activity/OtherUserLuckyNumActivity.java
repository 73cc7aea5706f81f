/*
 * Shows another user's lucky numbers for one purchase, together with their avatar, nickname, id,
 * product and purchase details. onCreate reads everything from the Intent. If a comma-separated
 * number string is present, showLuckyNumbers fills the grid from it and hides the buy time.
 * Otherwise the header is shown at once and a UserBuyProductPresenter is created for orderGroupId
 * with this activity as its listener; onBuyProductLoaded then refills the grid, count and time and
 * redraws the header. buyCount and buyTime are set by whichever path runs, and showUserInfo reads
 * them.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.presenter.UserBuyProductPresenter;
import com.app.milier.view.BuyProductListener;
import com.app.milier.utils.AvatarUtil;
import com.app.milier.utils.DateUtils;
import com.jalmerix.api.bean.UserBuyProductBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class OtherUserLuckyNumActivity extends BaseActivity implements BuyProductListener {

    @Bind(R.id.grid_view_user_lucky_num) GridView userLuckyNumView;
    @Bind(R.id.image_avatar) ImageView avatarImage;
    @Bind(R.id.tv_user_nickname) TextView nickNameTv;
    @Bind(R.id.tv_user_id) TextView userIdTv;
    @Bind(R.id.tv_product_name) TextView productNameTv;
    @Bind(R.id.tv_buy_time) TextView buyTimeTv;
    @Bind(R.id.tv_buy_times) TextView buyTimesTv;

    /**
     * Replaced wholesale by the loaded bean's list in onBuyProductLoaded.
     */
    private ArrayList<Integer> raiderNumbers = new ArrayList<>();

    private String avatarId;
    private String nickName;
    private int userId;
    private String productName;
    private int batchNo;
    private String orderGroupId;
    private String luckyNumStr;
    private int buyCount;
    private long buyTime;

    /**
     * Reads the fields as they stand when called. In the presenter path it first runs with
     * buyCount 0 and buyTime 0, so the header shows 0 and the date for time 0 until data arrives.
     */
    private void showUserInfo(){
        AvatarUtil avatarUtil = new AvatarUtil(getContext());
        Picasso.with(getContext()).load(avatarUtil.getAvatarUrl(avatarId)).into(avatarImage);
        nickNameTv.setText(nickName);
        userIdTv.setText("ID:"+userId);
        // period_num is formatted with batchNo, and the product name is appended directly after
        // it.
        productNameTv.setText(getString(R.string.period_num, batchNo)+productName);
        buyTimeTv.setText(getString(R.string.buy_time)+" "+DateUtils.formatDate(new Date(buyTime)));
        // The count is padded with a space on each side, e.g. 5 shows " 5 ".
        buyTimesTv.setText(" "+buyCount+" ");
    }

    private void showLuckyNumbers(){
        // For example, "101,205,309" gives three grid cells and a buyCount of 3; an empty string
        // gives one empty cell, because split returns a single empty element.
        String[] ss = luckyNumStr.split(",");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.lucky_num_item, ss);
        userLuckyNumView.setAdapter(arrayAdapter);
        buyCount = ss.length;
        // Hidden because this path never sets buyTime, which would otherwise show the date for
        // time 0.
        buyTimeTv.setVisibility(View.GONE);
        showUserInfo();
    }

    @Override
    public void onBuyProductLoaded(UserBuyProductBean userBuyProductBean) {
        // The cast needs raiderNo to be an ArrayList at runtime; any other List type throws
        // ClassCastException.
        raiderNumbers = (ArrayList<Integer>) userBuyProductBean.raiderNo;
        ArrayList<String> lokyNums = new ArrayList<>();
        for(Integer num: raiderNumbers){
            lokyNums.add(num.intValue()+"");
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.lucky_num_item, lokyNums);
        userLuckyNumView.setAdapter(arrayAdapter);
        // The count shown is the number of lucky numbers received, e.g. 4 numbers show " 4 ".
        buyCount = userBuyProductBean.raiderNo.size();
        buyTime = userBuyProductBean.buyTime;
        showUserInfo();
    }

    @OnClick(R.id.btn_action_back) void onActionBack(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_user_lucky_num_activity);
        ButterKnife.bind(OtherUserLuckyNumActivity.this);
        avatarId = getIntent().getStringExtra("avatar");
        nickName = getIntent().getStringExtra("userNickname");
        userId = getIntent().getIntExtra("userId", 0);
        productName = getIntent().getStringExtra("productName");
        batchNo = getIntent().getIntExtra("batchNo", 0);
        orderGroupId = getIntent().getStringExtra("orderGroupId");
        luckyNumStr = getIntent().getStringExtra("luckNum");
        // The presence of the luckNum extra selects the path: with it, no presenter is created and
        // no request is made for orderGroupId.
        if(luckyNumStr != null)
            showLuckyNumbers();
        else {
            showUserInfo();
            new UserBuyProductPresenter(this, orderGroupId);
            getEventManager().dispatch("view_init");
        }
    }
}
