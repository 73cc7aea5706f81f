/*
 * Shows one user's win records in an endlessly scrolling list, built the same way as the
 * share-order screen: onCreateView runs once per instance, sets up an EndlessLinearLayoutManager
 * whose callbacks drive the footer, creates an OrderSharePresenter and dispatches view_init.
 * Scrolling dispatches event_load_more with the page, and showOrders replaces or appends records,
 * marking an empty reload with loadingDisabled.
 */
package com.app.milier.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.common.Callbacks;
import com.app.milier.presenter.OrderSharePresenter;
import com.app.milier.view.WinRecordView2;
import com.app.milier.ui.adapter.WinRecordRecyclerViewAdapter;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.app.milier.ui.component.GridSpacingItemDecoration;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserWinRecordFragment extends BaseFragment implements WinRecordView2 {
    private int userId;
    private View rootView;
    @Bind(R.id.rcv_win_record)
    RecyclerView rcvWinRecord;
    /**
     * footerView holds footerText and noContentView; the load callbacks switch between them.
     */
    View footerView;
    TextView footerText;
    private View noContentView;

    EndlessLinearLayoutManager layoutManager;


    public UserWinRecordFragment() {
        super();
    }

    @Override
    public void showOrders(List<UserOrderBean> records, boolean isReload) {

        // The cast matches the adapter set in onCreateView, which must have run first.
        WinRecordRecyclerViewAdapter adapter = (WinRecordRecyclerViewAdapter)this.rcvWinRecord.getAdapter();
        if (isReload) {
            // Null or empty on reload sets loadingDisabled, which the next onBoolResult turns into
            // the no-content view.
            if (records == null || records.size() == 0) {
                this.layoutManager.loadingDisabled = true;
            } else {
                this.layoutManager.loadingDisabled = false;
            }
            adapter.setRecordList(records);

        } else {
            // Appending always re-enables loading, even with an empty list.
            this.layoutManager.loadingDisabled = false;
            adapter.appendRecords(records);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached rootView means the adapter, listener and presenter are set up only once per
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_win_record_list_fragment, container, false);

            ButterKnife.bind(this, rootView);
            this.fragmentTag = "UserWinRecordFragment";

            layoutManager = new EndlessLinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
            rcvWinRecord.setLayoutManager(layoutManager);

            // Inflated with the list as parent for layout params only, then passed to the adapter
            // as its footer.
            footerView = inflater.inflate(R.layout.load_more_footer_view_component, rcvWinRecord, false);

            footerText = ButterKnife.findById(footerView, R.id.tv_load_more_footer_view);
            noContentView = ButterKnife.findById(footerView, R.id.view_no_content);

            WinRecordRecyclerViewAdapter adapter = new WinRecordRecyclerViewAdapter(footerView, new ArrayList<UserOrderBean>());

            rcvWinRecord.setAdapter(adapter);

            rcvWinRecord.addItemDecoration(new GridSpacingItemDecoration(8, true));


            layoutManager.setLoadListener(new Callbacks.ValueCallback() {
                @Override
                public void onIntResult(int page) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("page", page);
                    // This event name differs from the share-order screen's load_more; a listener
                    // must register under event_load_more to get pages.
                    getEventBus().dispatchWithData("event_load_more", data);

                    // Loading state: footer visible with the loading text, no-content view hidden.
                    noContentView.setVisibility(View.GONE);
                    footerText.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    footerText.setText(R.string.loading_tip);
                }

                @Override
                public void onBoolResult(boolean result) {
                    // True hides the footer; false leaves it showing the end text.
                    if (result) {
                        footerView.setVisibility(View.GONE);

                    } else {
                        footerView.setVisibility(View.VISIBLE);
                        footerText.setText(R.string.loading_end);
                    }
                    // Runs after the result branch so an empty reload always ends with the text
                    // hidden and the no-content view shown.
                    if (layoutManager.loadingDisabled) {
                        footerView.setVisibility(View.VISIBLE);
                        footerText.setVisibility(View.GONE);
                        noContentView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Taken from the activity's intent extra, 0 if absent, before the presenter is created
            // with it.
            userId = this.getActivity().getIntent().getIntExtra("userId", 0);
            new OrderSharePresenter(this, userId, false);
            // Dispatched after the presenter exists, so a listener it registers on construction
            // hears view_init.
            getEventBus().dispatch("view_init");

        }
        return rootView;
    }

    @Override
    public void showShare(String action, String message) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }
}
