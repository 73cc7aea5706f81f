/*
 * Supplies BuyRecordListFragment's two factory hooks for record type 2: an adapter starting from
 * an empty list with the inherited footerView, and a UserOrderListPresenter for the inherited
 * userId and isSelf.
 */
package com.app.milier.ui.fragment;

import com.app.milier.presenter.UserOrderListPresenter;
import com.app.milier.ui.adapter.BuyRecordRecyclerViewAdapter;

import java.util.ArrayList;

public class BuyRecordListFragmentType2 extends BuyRecordListFragment {
    @Override
    BuyRecordRecyclerViewAdapter createAdapter() {
        return new BuyRecordRecyclerViewAdapter(footerView, new ArrayList<>(), 2);
    }

    @Override
    UserOrderListPresenter createLoader() {
        return new UserOrderListPresenter(this, 2, this.userId, this.isSelf);
    }
}
