/*
 * Shows the user's point history in a vertical list with a load-more footer, with links to the
 * exchange and how-to-use screens. onCreate binds the views, sets the back, exchange and
 * how-to-use listeners, fills the adapter with a local list of records and adds a divider. Only
 * then is a PointRecordPresenter attached and "view_init" dispatched.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.bean.MyPointRecordBean;
import com.app.milier.view.MyPointRecordView;
import com.app.milier.presenter.PointRecordPresenter;
import com.app.milier.ui.adapter.MyPointRecordRecyclerViewAdapter;
import com.app.milier.ui.component.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyPointRecordActivity extends BaseActivity implements MyPointRecordView {
    @Bind(R.id.my_point_record)
    RecyclerView rcvPointRecord;
    @Bind(R.id.btn_action_back)
    View btnActionBack;
    @Bind(R.id.exchange_button)
    Button myExchangeButton;
    @Bind(R.id.my_point)
    TextView myPointTextView;
    @Bind(R.id.how_to_use)
    View howToUseView;

    private View footerView;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_point_activity);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvPointRecord.setLayoutManager(layoutManager);
        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPointRecordActivity.this.finish();
            }
        });
        myExchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyPointExchangeActivity.class);
                startActivity(intent);
            }
        });
        MyPointRecordBean recordBean = new MyPointRecordBean();
        // Stamped with the current time when the screen is created.
        recordBean.mDate = new Date(System.currentTimeMillis());
        recordBean.pointContent = "中奖";
        recordBean.ponitValue = "+100";
        List<MyPointRecordBean> beanList = new ArrayList<>();
        // All 20 entries are the same object, so the list shows twenty identical rows, each
        // "+100".
        for (int i = 0; i < 20; i++) {
            beanList.add(recordBean);
        }
        // Passing the RecyclerView as parent with attachToRoot false gives the footer its layout
        // params without adding it to the list. The adapter receives it instead.
        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer_view_component, rcvPointRecord, false);
        MyPointRecordRecyclerViewAdapter adapter = new MyPointRecordRecyclerViewAdapter(footerView, beanList);

        rcvPointRecord.setAdapter(adapter);
        rcvPointRecord.addItemDecoration(new DividerItemDecoration(getContext(), 1, R.drawable.production_grid_divider, false));
        howToUseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HowToUsePointActivity.class);
                startActivity(intent);
            }
        });
        // Attached last, after the adapter and listeners, and followed by the "view_init" event.
        new PointRecordPresenter(this);
        getEventManager().dispatch("view_init");

    }
}
