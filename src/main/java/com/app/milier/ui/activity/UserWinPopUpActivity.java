/*
 * Shows a win pop-up over a fixed background image with three buttons. One opens WinRecordActivity
 * and closes the pop-up, one just closes it, and share dispatches "load_product_info" on the event
 * hub. The ProductInfoView callback shareWin builds a ShareLinkContent from string resources, the
 * invite code and an optional product image URL, and passes it to shareDialog. The product id
 * comes from the "pid" extra and is given to ProductInfoPresenter.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.config.AppConfig2;
import com.app.milier.aladdin.R;
import com.app.milier.view.ProductInfoView;
import com.app.milier.presenter.ProductInfoPresenter;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.c_2;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class UserWinPopUpActivity extends PlainBaseActivity implements ProductInfoView {

    @Bind(R.id.btn_go_to_win_record)
    Button goBtn;

    @Bind(R.id.image_close)
    ImageView closeBtn;

    @Bind(R.id.image_background)
    ImageView background;

    @Bind(R.id.btn_share)
    Button shareBtn;

    private ShareLinkContent shareContent;

    private String productId;

    /**
     * Created in onCreate after binding, so shareWin relies on onCreate having run first.
     */
    private c_2 shareDialog;

    @Override
    public void shareWin(String code, String productImgUrl) {
        // The link is AppConfig2.INVITE_LINK_PREFIX followed by code. The text is the invite-code
        // label, the code, a newline and the share text, in that order.
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.b(getString(R.string.win_record_fb_share_title))
                .a(getString(R.string.my_invite_code) + code + "\n" + getString(R.string.win_record_fb_share_content))
                .a(Uri.parse(AppConfig2.INVITE_LINK_PREFIX + code))
                .build();
        // An empty or null productImgUrl leaves the content without an image.
        if (!TextUtils.isEmpty(productImgUrl)) {
            builder.b(Uri.parse(productImgUrl));
        }
        shareContent = builder.build();
        shareDialog.b(shareContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_win_pop_up_activity);
        productId = getIntent().getStringExtra("pid");

        ButterKnife.bind(this);

        //初始化数据
        new ProductInfoPresenter(this, productId);

        //背景图片
        Picasso.with(this).load(R.drawable.bg_win_pop_up).into(background);

        //跳转至中奖纪录
        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserWinPopUpActivity.this, WinRecordActivity.class);
                startActivity(intent);
                finish();
            }
        });

        shareDialog = new c_2(this);
        //分享按钮
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventHub().dispatch("load_product_info");
            }
        });

        //关闭按钮
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


}
