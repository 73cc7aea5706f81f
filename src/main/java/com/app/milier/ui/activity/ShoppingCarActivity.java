/*
 * Shows the stored shopping cart as a vertical list, with a normal mode for settlement and an edit
 * mode with row check boxes. User actions leave as named events on the event manager ("view_init",
 * "reload", "switch_edit_mode", "set_select_all"). Results come back through the ShoppingCarView
 * methods: showCartItems fills the list and totals, setEditMode swaps frames and labels, and
 * setAllChecked and setRefreshing mirror state. Every helper reads the adapter back from
 * rcvShoppingCar and casts it, so they all rely on the ShoppingCarRecyclerViewAdapter set in
 * onCreate. Store writes go through a new ShoppingCartStore for each item.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.bean.ShoppingCar;
import com.app.milier.presenter.ShoppingCarPresenter;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.repository.ShoppingCartStore;
import com.app.milier.ui.adapter.BaseRecyclerAdapter;
import com.app.milier.ui.adapter.ShoppingCarRecyclerViewAdapter;
import com.app.milier.ui.component.GridSpacingItemDecoration;
import com.app.milier.ui.component.MyCheckBox;
import com.app.milier.view.ShoppingCarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingCarActivity extends BaseActivity implements ShoppingCarView {
    @Bind(R.id.swipe_layout_shopping_car)
    CustomSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rcv_shopping_car)
    RecyclerView rcvShoppingCar;
    @Bind(R.id.btn_edit_mode)
    View btnEditMode;
    @Bind(R.id.tv_btn_edit_mode)
    TextView tvBtnEditMode;
    @Bind(R.id.frame_normal_mode)
    View frameNormalMode;
    @Bind(R.id.frame_edit_mode)
    View frameEditMode;
    @Bind(R.id.tv_btn_settlement)
    TextView tvBtnSettlement;
    @Bind(R.id.btn_select_all)
    MyCheckBox btnSellectAll;
    @Bind(R.id.tv_selected_item_tip)
    TextView tvSelectedItemTip;
    @Bind(R.id.tv_num_product)
    TextView tvNumProduct;
    @Bind(R.id.tv_all_value)
    TextView tvAllValue;
    @Bind(R.id.shopping_car_root_view)
    View rootView;

    /**
     * Sums getProductNum over all cars, so items with 2 and 3 give 5, and an empty list gives 0.
     * showCartItems shows this sum as the total value, not as the item count.
     */
    private int totalProductNum(List<ShoppingCar> list) {
        int retNum = 0;
        for (ShoppingCar car : list) {
            retNum += car.getProductNum();
        }
        return retNum;
    }

    /**
     * The chosen state travels under the key "status" with the "set_select_all" event. Nothing on
     * the adapter is changed here.
     */
    private void setSelectAll(boolean isSelectAll) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", isSelectAll);
        getEventManager().dispatchWithData("set_select_all", params);
    }

    /**
     * Reads the selected count from the adapter and writes it into the tip text. It runs after
     * each adapter change and after settlement.
     */
    private void updateSelectedTip() {
        ShoppingCarRecyclerViewAdapter adapter = (ShoppingCarRecyclerViewAdapter) rcvShoppingCar.getAdapter();
        int num = adapter.countSelected();
        tvSelectedItemTip.setText("共选中" + num + "件商品");
    }

    // selected items are removed, the others are saved
    private void settleSelected() {
        ShoppingCarRecyclerViewAdapter adapter = (ShoppingCarRecyclerViewAdapter) rcvShoppingCar.getAdapter();
        for (ShoppingCar car : adapter.getCars()) {
            if (car.getSelectState()) {
                new ShoppingCartStore().delete(this, car);
            } else {
                new ShoppingCartStore().update(this, car);
            }
        }
        // The reload is dispatched only after all store writes, so whatever reads the store next
        // sees the deletions. updateSelectedTip runs right after the dispatch and counts whatever
        // the adapter holds at that moment.
        reloadCart();
        updateSelectedTip();
    }

    private void refreshAdapter() {
        ShoppingCarRecyclerViewAdapter adapter = (ShoppingCarRecyclerViewAdapter) rcvShoppingCar.getAdapter();
        // Delegates to the adapter's validateProductNums. It is called on item clicks and on
        // layout passes where the root height difference is small.
        adapter.validateProductNums();
    }

    /**
     * Writes every car in the adapter, selected or not, back to the store. The refresh listener
     * calls this before reloading, so the reload reads the store after the adapter's current
     * values are written.
     */
    private void syncAllCars() {
        ShoppingCarRecyclerViewAdapter adapter = (ShoppingCarRecyclerViewAdapter) rcvShoppingCar.getAdapter();
        for (ShoppingCar car : adapter.getCars()) {
            new ShoppingCartStore().update(this, car);
        }
    }

    private void reloadCart() {
        getEventManager().dispatch("reload");
    }

    private void toggleEditMode() {
        getEventManager().dispatch("switch_edit_mode");
    }

    @Override
    public void showCartItems(List<ShoppingCar> list) {
        ShoppingCarRecyclerViewAdapter adapter = (ShoppingCarRecyclerViewAdapter) rcvShoppingCar.getAdapter();
        // The count label uses list.size(), the number of cart entries, while the value label uses
        // the summed product numbers with the coin name appended. For example, two entries holding
        // 2 and 3 show 2 and 5.
        adapter.setCars(list);
        tvNumProduct.setText("共" + list.size() + "件商品");
        tvAllValue.setText(totalProductNum(list) + getString(R.string.coin_name));
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        // Both branches set all four views, so the screen matches isEditMode whichever mode it was
        // in before.
        if (isEditMode) {
            frameNormalMode.setVisibility(View.GONE);
            frameEditMode.setVisibility(View.VISIBLE);
            tvBtnSettlement.setText("删除");
            tvBtnEditMode.setText("完成");
        } else {
            frameNormalMode.setVisibility(View.VISIBLE);
            frameEditMode.setVisibility(View.GONE);
            tvBtnSettlement.setText("结算");
            tvBtnEditMode.setText("编辑");
        }
        ShoppingCarRecyclerViewAdapter adapter = (ShoppingCarRecyclerViewAdapter) rcvShoppingCar.getAdapter();
        adapter.setShowCheckBox(isEditMode);
    }

    @Override
    public void setAllChecked(boolean isAllSelected) {
        ShoppingCarRecyclerViewAdapter adapter = (ShoppingCarRecyclerViewAdapter) rcvShoppingCar.getAdapter();
        adapter.setAllSelected(isAllSelected);
    }

    @Override
    public Context getContext() {
        // The activity serves as its own Context, used by the layout manager and by the store
        // calls.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shopping_car_activity);

        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout and throws on any missing id.
        ButterKnife.bind(this);

        LinearLayoutManager layout = new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.VERTICAL,
                false);

        rcvShoppingCar.setLayoutManager(layout);
        rcvShoppingCar.addItemDecoration(new GridSpacingItemDecoration(6 , false));

        // The adapter starts empty and is filled later by showCartItems. Every helper casts
        // getAdapter() back to this type.
        final ShoppingCarRecyclerViewAdapter adapter =
                new ShoppingCarRecyclerViewAdapter(new ArrayList<ShoppingCar>());

        rcvShoppingCar.setAdapter(adapter);

        findViewById(R.id.btn_action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSellectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check box is flipped first and its new state is then sent, so the event
                // carries the state after the click.
                btnSellectAll.setIsSelected(!btnSellectAll.isSelected());
                setSelectAll(btnSellectAll.isSelected());
            }
        });

        btnEditMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShoppingCarActivity.this.toggleEditMode();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Adapter values are saved before the reload is requested, so the reloaded cart
                // starts from them.
                ShoppingCarActivity.this.syncAllCars();
                ShoppingCarActivity.this.reloadCart();
            }
        });

        // Any change the adapter reports recomputes the selected-count tip.
        adapter.setChangeListener(new ShoppingCarRecyclerViewAdapter.ShoppingCarChangeListener() {
            @Override
            public void onChanged() {
                updateSelectedTip();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                refreshAdapter();
            }
        });

        // The button's label changes with the mode, but a click always runs settleSelected.
        tvBtnSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settleSelected();
            }
        });

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This runs on every layout pass, so refreshAdapter can run many times. With a
                // root of 1920 and a view of 1880 the difference is 40 and the adapter is checked;
                // with a view of 1200 it is 720 and nothing happens.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff <= 100) { // small difference: the soft keyboard is not shown
                    refreshAdapter();
                }
            }
        });

        // Creating the presenter before dispatching "view_init" puts it in place when that first
        // event goes out. The activity keeps no reference to it.
        new ShoppingCarPresenter(this);
        getEventManager().dispatch("view_init");
        // Back on the product detail, result 1 opens its person-time pop-up.
        setResult(1);
    }
}
