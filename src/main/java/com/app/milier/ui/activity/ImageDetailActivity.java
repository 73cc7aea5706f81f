/*
 * Shows the images of one shared order full screen, with a page indicator, the order's creation
 * time and a praise button. onCreate reads the image URIs, the ShareOrderBean and the starting
 * position from the intent extras and builds the pager from them. Tapping praise marks the bean as
 * praised and sends a praise event with its shareId. setPraised, the ImageDetailView callback,
 * then keeps or undoes that mark and sets the activity result.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.view.ImageDetailView;
import com.app.milier.presenter.PraisePresenter;
import com.app.milier.ui.adapter.BasicImagePagerAdapter;
import com.app.milier.ui.component.MultiTouchViewPager;
import com.app.milier.ui.component.NumberViewPagerIndicator;
import com.app.milier.ui.component.PraiseButton;
import com.app.milier.utils.DateUtils;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ShareOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageDetailActivity extends BaseActivity implements ImageDetailView {

    /**
     * Mirrors the outcome of the last setPraised call and decides the result code.
     */
    private boolean isPraised = false;
    private ShareOrderBean shareOrder;

    @Bind(R.id.btn_action_back)
    View btnActionBack;
    @Bind(R.id.viewpager_image_detail)
    MultiTouchViewPager viewPagerImageDetail;
    @Bind(R.id.viewpager_image_detail_indicator)
    NumberViewPagerIndicator indicator;

    @Bind(R.id.btn_praise)
    PraiseButton praiseButton;
    @Bind(R.id.tv_create_time)
    TextView createTimeTv;

    @Override
    public void setPraised(boolean success) {
        if (success) {
            isPraised = true;
            praiseButton.setIsActive(true);
            // The bean's count is raised and the new value shown in one step: a count of 4 becomes
            // 5 on both the bean and the button.
            praiseButton.setPraiseCount(shareOrder.praiseCount += 1);
            shareOrder.isPraisedByMe = true;
        } else {
            // Clearing isPraisedByMe lets the click handler send another praise request.
            isPraised = false;
            shareOrder.isPraisedByMe = false;
        }
        // result code 1 tells the caller the item was praised
        setResult(isPraised ? RESULT_FIRST_USER : RESULT_CANCELED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iamge_detail_activity);
        ButterKnife.bind(this);

        // Expects the extras images (an ArrayList of URI strings), itemData (a serializable
        // ShareOrderBean) and position (the index to open, 0 if absent).
        Bundle args = getIntent().getExtras();
        ArrayList<String> images = (ArrayList<String>) args.get("images");
        shareOrder = (ShareOrderBean) args.getSerializable("itemData");
        int curItem = args.getInt("position");

        List<ImageBean> imageBeans = new ArrayList<>();
        for (String uri : images) {
            ImageBean bean = new ImageBean();
            bean.imageUri = uri;
            imageBeans.add(bean);
        }
        BasicImagePagerAdapter bipAdapter = new BasicImagePagerAdapter(imageBeans);
        viewPagerImageDetail.setAdapter(bipAdapter);
        // With fewer than two images the indicator is hidden and the position extra is not
        // applied.
        if (images.size() < 2) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setCount(images.size());
            viewPagerImageDetail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setActiveItem(position);
                }
            });

            // Passing false jumps straight to the starting image without a scroll animation.
            viewPagerImageDetail.setCurrentItem(curItem, false);
            indicator.setActiveItem(curItem);
        }

        praiseButton.setIsActive(shareOrder.isPraisedByMe);
        praiseButton.setPraiseCount(shareOrder.praiseCount);

        createTimeTv.setText(DateUtils.formatDate(shareOrder.createTime));

        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is marked praised before the request is sent, so further taps are
                // ignored until setPraised(false) clears the mark.
                if (shareOrder.isPraisedByMe) {
                    return;
                } else {
                    shareOrder.isPraisedByMe = true;
                }
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("shareId", shareOrder.shareId);
                getEventManager().dispatchWithData("praise", data);
            }
        });

        new PraisePresenter(this);
    }
}
