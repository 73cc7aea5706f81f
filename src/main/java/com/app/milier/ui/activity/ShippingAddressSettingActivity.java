/*
 * Lists the user's shipping addresses and, when launched with "choose" true, lets the user pick
 * one to return. onCreate sets up an initially empty adapter, wires the edit, delete, check and
 * add actions, creates an AddressListPresenter and dispatches "view_init"; the presenter fills the
 * list through showAddresses. Edits open EditShippingAddressActivity with request code 1, and a
 * result of 1 dispatches "set_address_list" to reload the list. The overridden finish attaches the
 * chosen address as the result in choose mode, whether the user picked one or just left.
 */
package com.app.milier.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.presenter.AddressListPresenter;
import com.app.milier.view.AddressListView;
import com.app.milier.ui.adapter.ShippingAddressRecyclerViewAdapter;
import com.app.milier.ui.component.GridSpacingItemDecoration;
import com.jalmerix.api.bean.AddressIndoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShippingAddressSettingActivity extends BaseActivity implements AddressListView {

    @Bind(R.id.rcv_address_list)
    RecyclerView rcvAddressList;
    @Bind(R.id.btn_add_shipping_address)
    View btnAddShippingAddress;

    /**
     * Read once from the "choose" extra; it decides what a check tap does and whether finish sets
     * a result.
     */
    private boolean chooseMode = false;
    /**
     * Stays null until a check tap in choose mode, so leaving by the back button returns result 1
     * with a null "data" extra.
     */
    private AddressIndoBean selectedAddress;

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shipping_address_setting_activity);
        ButterKnife.bind(this);

        chooseMode = getIntent().getBooleanExtra("choose", false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvAddressList.setLayoutManager(layoutManager);

        // The list starts empty and is filled later by showAddresses.
        ShippingAddressRecyclerViewAdapter adapter = new ShippingAddressRecyclerViewAdapter(new ArrayList<AddressIndoBean>());
        adapter.setChooseMode(chooseMode);
        rcvAddressList.setAdapter(adapter);
        rcvAddressList.addItemDecoration(new GridSpacingItemDecoration(12, true));

        adapter.setOnEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's clicked view carries its AddressIndoBean as the tag; these listeners
                // cast the tag to learn which address was tapped.
                AddressIndoBean address = (AddressIndoBean) v.getTag();
                Intent intent = new Intent(ShippingAddressSettingActivity.this, EditShippingAddressActivity.class);
                intent.putExtra("address", address);
                intent.putExtra("id", address.id);
                // Request code 1 is the one onActivityResult checks before refreshing the list.
                startActivityForResult(intent, 1);
            }
        });

        adapter.setOnRemoveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the dialog's positive-button listener can read it later.
                final AddressIndoBean address = (AddressIndoBean) v.getTag();
                AlertDialog.Builder builder = new AlertDialog.Builder(ShippingAddressSettingActivity.this);
                // Deletion needs confirmation: only the positive button dispatches "del_address"
                // with the address, and both buttons close the dialog.
                builder.setMessage(getString(R.string.sure_to_delete_address))
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Map<String, Object> params = new HashMap<>(1);
                                params.put("address", address);
                                getEventManager().dispatchWithData("del_address", params);
                                dialog.cancel();
                            }
                        })
                        .show();
            }
        });

        adapter.setOnCheckClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside choose mode, a check tap asks for this address to become the default. In
                // choose mode, it records the address and finishes, which hands the address to the
                // caller.
                if (!chooseMode) {
                    AddressIndoBean address = (AddressIndoBean) v.getTag();
                    Map<String, Object> params = new HashMap<>(1);
                    params.put("address", address);
                    getEventManager().dispatchWithData("set_default_address", params);
                } else {
                    selectedAddress = (AddressIndoBean) v.getTag();
                    finish();
                }
            }
        });

        btnAddShippingAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventManager().dispatch("add_address_click");
            }
        });

        new AddressListPresenter(this);

        getEventManager().dispatch("view_init");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回地址列表界面后去刷新地址列表
        if (requestCode == 1 && resultCode == 1) {
            getEventManager().dispatch("set_address_list");
        }
    }

    @Override
    public void showAddresses(List<AddressIndoBean> addressList) {
        // Reuses the adapter built in onCreate instead of making a new one, so the listeners and
        // mode set there stay in place.
        ShippingAddressRecyclerViewAdapter adapter = (ShippingAddressRecyclerViewAdapter) rcvAddressList.getAdapter();
        adapter.setAddressList(addressList);
    }

    @Override
    public void finish() {
        if (chooseMode) {
            Intent intent = new Intent();
            intent.putExtra("data", selectedAddress);
            // Result code 1 is what the calling screen checks as success.
            setResult(1, intent);
        }
        super.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
