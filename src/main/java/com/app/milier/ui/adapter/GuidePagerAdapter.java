/*
 * Serves a three-page guide pager whose pages show full images decoded from the app's assets, with
 * an enter button on the last page that opens the main activity. instantiateItem builds and adds
 * each page view and returns that view as the page key. isViewFromObject matches keys by identity,
 * and destroyItem removes that same view, so the three methods must stay in step.
 */
package com.app.milier.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.app.milier.aladdin.R;
import com.app.milier.ui.activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;

public class GuidePagerAdapter extends PagerAdapter {

    /**
     * Asset file names in page order; their count is the page count.
     */
    private String[] imageNames = new String[]{
            "bg_guide_01.jpg",
            "bg_guide_02.jpg",
            "bg_guide_03.jpg"
    };

    public GuidePagerAdapter(Context context){

    }

    /**
     * Returns null when the asset can't be opened (the error is printed) or when BitmapFactory
     * can't decode it; the caller then leaves the page image unset.
     */
    private Bitmap decodeGuideBitmap(Context context, int position){
        AssetManager assetManager = context.getAssets();

        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = assetManager.open(imageNames[position]);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {

            e.printStackTrace();
        }

        if(bitmap == null){
            return null;
        }else {
            return bitmap;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageNames != null ? imageNames.length : 0;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated without attaching so the view can be added explicitly below and returned as its
        // own key.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.guide_viewpager_item_component, container, false);

        ImageView guideImage = (ImageView) view.findViewById(R.id.image_background);
        Button button = (Button) view.findViewById(R.id.btn_enter);

        Bitmap bitmap = decodeGuideBitmap(container.getContext(), position);
        if (bitmap != null) {
            guideImage.setImageBitmap(bitmap);
        }

        // Only the last index, 2 with three images, shows the button; every other page hides it.
        if (position + 1 == imageNames.length) {
            button.setVisibility(View.VISIBLE);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(container.getContext(), MainActivity.class);
                    container.getContext().startActivity(intent);
                }
            });
        } else {
            button.setVisibility(View.GONE);
        }

        container.addView(view);
        return  view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


}
