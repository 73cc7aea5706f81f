/*
 * Shows four guide images stacked in a holder, each scaled to the screen width with its aspect
 * ratio kept. For each drawable it reads only the bitmap's bounds and sizes an ImageView to match.
 * Picasso then loads a version no wider than 720 pixels into that view.
 */
package com.app.milier.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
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

public class UserGuideActivity extends BaseActivity {

    @Bind(R.id.ll_user_guide_img_holder)
    LinearLayout llImgHolder;

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_guide_activity);
        ButterKnife.bind(this);
        List<Integer> images = Arrays.asList(
                R.drawable.img_user_guide_01,
                R.drawable.img_user_guide_02,
                R.drawable.img_user_guide_03,
                R.drawable.img_user_guide_04
        );
        int screenWidth = DensityUtils.getScreenWidth(this);
        for (Integer resId : images) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating the bitmap, so
            // the pixels are loaded only once, by Picasso.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            int w = options.outWidth;
            int h = options.outHeight;
            ImageView imageView = new ImageView(this);
            // Height = h / w * screenWidth; for example, a 720x1280 image on a 1080-pixel-wide
            // screen gets a 1920-pixel-tall view.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (((float) h + 0.0f) / w * screenWidth)));
            // Caps the decoded width at 720. On a 1080-wide screen, that 720x1280 image is decoded
            // at 720x1280, and the view scales it up to fill its 1920-pixel height.
            int width = Math.min(720, screenWidth);
            Picasso.with(this)
                    .load(resId)
                    .resize(width, (int) (((float) h + 0.0f) / w * width)) //压缩pic
                    .into(imageView);
            llImgHolder.addView(imageView);

        }
    }
}
