/*
 * Shows the images of one group in a ListView. onCreate creates the presenter with the "groupId"
 * extra and dispatches "view_init". Images come back through showImages, which creates the adapter
 * on the first call and replaces its images on later calls.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.presenter.ImageListPresenter;
import com.app.milier.ui.adapter.PictureListAdapter;
import com.app.milier.view.ImageListView;
import com.jalmerix.api.bean.ImageBean;

import java.util.List;

public class ProductPictureDetailActivity extends BaseActivity implements ImageListView {

    @Bind(R.id.list_view_pic_content)
    ListView listView;

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_picture_detail_activity);
        ButterKnife.bind(this);

        String groupId = getIntent().getStringExtra("groupId");
        new ImageListPresenter(this, groupId);

        getEventManager().dispatch("view_init");
        // Zero-height dividers and a transparent selector keep the images stacked with no gap and
        // no visible press highlight.
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
    }

    @Override
    public void showImages(List<ImageBean> list) {
        PictureListAdapter adapter = (PictureListAdapter) listView.getAdapter();
        // getAdapter returns null until the first call, so the first list builds the adapter and
        // later lists reuse it.
        if (adapter == null) {
            adapter = new PictureListAdapter(list);
            listView.setAdapter(adapter);
        } else {
            adapter.setImages(list);
        }
    }
}
