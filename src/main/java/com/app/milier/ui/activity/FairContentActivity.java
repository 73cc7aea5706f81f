/*
 * Guide screen that stacks five drawable images vertically in llImgHolder, each filling the screen
 * width at its own aspect ratio. For each image it first reads only the pixel dimensions and sets
 * the view height from them. Picasso then loads into that view a copy scaled to at most 720 pixels
 * wide. The go-to-shopping image opens MainActivity and closes this screen.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

public class FairContentActivity extends BaseActivity {
    @Bind(R.id.ll_user_guide_img_holder)
    LinearLayout llImgHolder;
    @Bind(R.id.btn_go_to_shopping)
    ImageView goToShopping;
    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fair_content_activity);
        ButterKnife.bind(this);
        goToShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),MainActivity.class));
                finish();
            }
        });
        List<Integer> imgResIdList = Arrays.asList(R.drawable.img_fair_content_01,R.drawable.img_fair_content_02,R.drawable.img_fair_content_03,R.drawable.img_fair_content_04,R.drawable.img_fair_content_05);
        int uiWidth = DensityUtils.getScreenWidth(this);
        for (Integer imgResId : imgResIdList) {
            // only the image bounds are decoded, to size the view
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(),imgResId,op);
            int realWidth=op.outWidth;
            int realHeight=op.outHeight;
            ImageView iv = new ImageView(this);
            // -1 is MATCH_PARENT. The height keeps the aspect ratio at screen width: a 720x1280
            // image on a 1080-wide screen gets 1280 / 720 * 1080 = 1920.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,(int)((realHeight+ 0.0f) / realWidth * uiWidth));
            iv.setLayoutParams(params);
            // The loaded width is capped at 720, so wide screens do not decode larger bitmaps. The
            // view keeps the height set above whatever size is loaded.
            int reqSize = Math.min(720,uiWidth);
            // The target height uses the same ratio at the smaller width: 720x1280 loaded at 720
            // wide gives 1280.
            Picasso.with(this).load(imgResId).resize(reqSize, (int)((realHeight+ 0.0f) / realWidth * reqSize)).into(iv);
            llImgHolder.addView(iv);
        }
    }
}
