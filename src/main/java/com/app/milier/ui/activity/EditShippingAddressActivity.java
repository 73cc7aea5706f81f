/*
 * Screen for creating or editing a shipping address. An AddressIndoBean passed as the address
 * extra selects edit mode and fills the six text fields; without it a blank bean is used. The
 * complete button trims each field, copies the values into that same bean and dispatches a
 * complete event carrying it under shippingAddress. An AddressSubmitPresenter receives the id
 * extra, or null for a new address, and answers through refreshAddressList, which sets the result
 * code and closes the screen.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.view.AddressView;
import com.app.milier.presenter.AddressSubmitPresenter;
import com.jalmerix.api.bean.AddressIndoBean;

import java.util.HashMap;
import java.util.Map;

public class EditShippingAddressActivity extends BaseActivity implements AddressView {
    private boolean isNew;
    private boolean editing;
    private AddressIndoBean address;
    /**
     * Stays null for a new address. In edit mode it is read from the id extra, and it is passed to
     * the presenter either way.
     */
    private String addressId = null;
    @Bind(R.id.address_item_name)
    EditText addressItemName;
    @Bind(R.id.address_item_phone)
    EditText addressItemPhone;
    @Bind(R.id.address_item_detail)
    EditText addressItemDetail;
    @Bind(R.id.btn_complete)
    View btnComplete;
    @Bind(R.id.address_item_postcode)
    EditText addressItemPostcode;
    @Bind(R.id.address_item_province)
    EditText addressItemProvince;
    @Bind(R.id.address_item_city)
    EditText addressItemCity;

    @Override
    public void refreshAddressList(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_shipping_address_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        address = (AddressIndoBean) intent.getSerializableExtra("address");
        // A missing extra falls back to an empty bean, so the complete handler can always write
        // into address.
        if (address == null) {
            isNew = true;
            address = new AddressIndoBean();
        } else {// 旧地址
        	editing = true;
            addressId = intent.getStringExtra("id");
            addressItemName.setText(address.consignee);
            addressItemPhone.setText(address.phone);
            addressItemPostcode.setText(address.postcode);
            addressItemDetail.setText(address.addressDetail);
            addressItemProvince.setText(address.province);
            addressItemCity.setText(address.city);
        }
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is written back so the field shows exactly what is saved: " Ann
                // " becomes "Ann" both in the field and in the bean.
                addressItemName.setText(addressItemName.getText().toString().trim());
                addressItemPhone.setText(addressItemPhone.getText().toString().trim());
                addressItemDetail.setText(addressItemDetail.getText().toString().trim());
                addressItemPostcode.setText(addressItemPostcode.getText().toString().trim());
                addressItemProvince.setText(addressItemProvince.getText().toString().trim());
                addressItemCity.setText(addressItemCity.getText().toString().trim());
                address.consignee = addressItemName.getText().toString();
                address.phone = addressItemPhone.getText().toString();
                address.addressDetail = addressItemDetail.getText().toString();
                address.postcode = addressItemPostcode.getText().toString();
                address.province = addressItemProvince.getText().toString();
                address.city = addressItemCity.getText().toString();
                Map<String, Object> map = new HashMap<String, Object>();
                // The bean itself goes into the map, so in edit mode the object read from the
                // intent is the one changed and sent.
                map.put("shippingAddress",address);
                getEventManager().dispatchWithData("complete",map);
            }
        });
        new AddressSubmitPresenter(this, addressId);
        // view_init is dispatched only after the presenter has been created.
        getEventManager().dispatch("view_init");
    }

}
