/*
 * Lets the user pick one red pocket for an order group and hands the resulting discount back to
 * the caller. onCreate binds the views and installs a selectable list adapter. It reads the order
 * group id and the already selected pocket id from the intent, then creates a RedPocketPresenter
 * and dispatches "view_init" on the event manager. The RedBagChooseView callbacks fill the list
 * (showRedPockets) and end the screen (showDiscount). The OK button turns the current selection
 * into a "lock_red_bag" or "unlock_red_bag" event.
 */
package com.app.milier.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.presenter.RedPocketPresenter;
import com.app.milier.view.RedBagChooseView;
import com.app.milier.ui.adapter.RedBagRecycleViewAdapter;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.app.milier.ui.component.GridSpacingItemDecoration;
import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.RedPocketBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedBagChooseActivity extends BaseActivity implements RedBagChooseView {

    @Bind(R.id.rcv_red_bag_list)
    RecyclerView rcvRedBagList;

    @Bind(R.id.btn_ok)
    FrameLayout okBtn;

    @Bind(R.id.btn_use_red_bag)
    ImageView useRedBagBtn;

    @Bind(R.id.view_use_red_bag)
    LinearLayout useRedBagView;

    private EndlessLinearLayoutManager layoutManager;

    private String orderGroupId;

    /**
     * Id of the pocket already applied when the screen opened. onCreate replaces this default with
     * the intent extra, which may be null.
     */
    private String selectedRedBagId = "";

    /**
     * Tracks the use/not-use toggle and its icon; true means a pocket may be chosen.
     */
    private boolean useRedBag = true;

    /**
     * Always finishes the screen. With discountinfo it returns result code 1 carrying redBagId,
     * discountValue, due and timesBuy. With null it returns RESULT_CANCELED. Callers must test for
     * code 1, not RESULT_OK.
     */
    @Override
    public void showDiscount(DiscountInfo discountinfo) {
        if(discountinfo != null){
            Intent intent = new Intent();
            intent.putExtra("redBagId", discountinfo.redPocketId);
            intent.putExtra("discountValue", discountinfo.discountValue);
            intent.putExtra("due", discountinfo.due);
            intent.putExtra("timesBuy", discountinfo.timesBuy);
            this.setResult(1, intent);
        }
        else{
            this.setResult(Activity.RESULT_CANCELED, null);
        }
        this.finish();
    }

    @Override
    public void showRedPockets(List<RedPocketBean> redPockets) {
        // Relies on the RedBagRecycleViewAdapter installed in onCreate; the cast fails if another
        // adapter is set.
        RedBagRecycleViewAdapter adapter = (RedBagRecycleViewAdapter)rcvRedBagList.getAdapter();
        adapter.setData(redPockets);
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_bag_choose_activity);
        ButterKnife.bind(this);

        layoutManager = new EndlessLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvRedBagList.setLayoutManager(layoutManager);

        RedBagRecycleViewAdapter adapter = new RedBagRecycleViewAdapter(RedBagRecycleViewAdapter.TYPE_SELECTABLE, new ArrayList<RedPocketBean>());

        // Picking any item switches the toggle back to "use", so the flag and icon agree with a
        // fresh selection.
        adapter.setSelectListener(new RedBagRecycleViewAdapter.RedBagSelectListener() {
            @Override
            public void onBeforeSelect() {
                RedBagChooseActivity.this.useRedBag = true;
                RedBagChooseActivity.this.useRedBagBtn.setImageResource(R.drawable.red_bag_use_option_icon);
            }
        });

        rcvRedBagList.setAdapter(adapter);

        rcvRedBagList.addItemDecoration(new GridSpacingItemDecoration(16, true));

        // Goes into the presenter and into every lock event.
        orderGroupId = getIntent().getStringExtra("orderGroupId");

        selectedRedBagId = getIntent().getStringExtra("selectedRedBagId");

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedBagRecycleViewAdapter adapter = (RedBagRecycleViewAdapter)rcvRedBagList.getAdapter();
                String id = adapter.getSelectedId();

                // A null or empty selection asks for "unlock_red_bag", and the screen stays open
                // on this path.
                if(TextUtils.isEmpty(id)){
                    getEventManager().dispatch("unlock_red_bag");
                }
                else{
                    // Choosing the pocket that was passed in needs no new lock, so the screen
                    // closes cancelled. If that extra was null, equals is false and the lock path
                    // runs.
                    if(id.equals(selectedRedBagId)){
                        RedBagChooseActivity.this.setResult(Activity.RESULT_CANCELED, null);
                        RedBagChooseActivity.this.finish();
                    }
                    else {
                        // For example, orderGroupId "g1" with id "p2" dispatches lock_red_bag with
                        // {orderGroupId=g1, redPocketId=p2}.
                        HashMap<String , Object> map = new HashMap<String, Object>();
                        map.put("orderGroupId", orderGroupId);
                        map.put("redPocketId", id);
                        getEventManager().dispatchWithData("lock_red_bag", map);
                    }
                }
            }
        });

        useRedBagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the toggle off clears the adapter selection, so a later OK tap sends
                // "unlock_red_bag". Turning it back on only flips the flag; the icon returns
                // through onBeforeSelect.
                useRedBag = !useRedBag;
                if(!useRedBag) {
                    useRedBagBtn.setImageResource(R.drawable.red_bag_not_use_option_icon);
                    RedBagRecycleViewAdapter adapter = (RedBagRecycleViewAdapter)rcvRedBagList.getAdapter();
                    adapter.clearSelection();
                }
            }
        });
        // The presenter is built before "view_init" is dispatched; keep that order if it reacts to
        // that event.
        new RedPocketPresenter(this, orderGroupId);
        getEventManager().dispatch("view_init");
    }
}
