/*
 * Shows one won item's shipping progress and lets the winner confirm an address, confirm receipt,
 * then share the order. onCreate reads a WinRecordBean from the "data" extra, fills in product
 * info, and derives the status image, buttons and status lines from the record's shipStatus. It
 * then creates an AddressConfirmPresenter and dispatches "view_init". User actions go out as
 * events; the presenter answers through showAddress, onAddressConfirmed and onReceiveConfirmed,
 * which update both the views and the shared winRecord. Address picking and sharing run in child
 * activities whose results arrive in onActivityResult, and confirmed changes are reported to the
 * caller with setResult(1).
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.bean.WinRecordBean;
import com.app.milier.repository.AddressRepositoryImpl;
import com.app.milier.presenter.AddressConfirmPresenter;
import com.app.milier.view.AddressConfirmView;
import com.app.milier.ui.adapter.IntegerListAdapter;
import com.app.milier.utils.ImageLoadUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.AddressIndoBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShipInfoActivity extends BaseActivity implements AddressConfirmView {

    @Bind(R.id.list_view_ship_info)
    ListView listViewShipInfo;
    @Bind(R.id.win_record_item_winner_number)
    TextView luckyNumber;
    @Bind(R.id.img_ship_status)
    ImageView imgShipStatus;
    @Bind(R.id.win_record_item_product_cover)
    ImageView productCover;
    @Bind(R.id.win_record_item_product_name)
    TextView productName;
    @Bind(R.id.tv_ship_name)
    TextView  shipName;
    @Bind(R.id.tv_phone)
    TextView  phone;
    @Bind(R.id.tv_address)
    TextView  address;
    @Bind(R.id.btn_confirm_ship_address)
    Button btnConfirmAddress;
    @Bind(R.id.btn_confirm_receive)
    Button btnConfirmReceive;
    @Bind(R.id.btn_change_address)
    Button changeAddresButton;
    @Bind(R.id.view_shipping_info)
    View shipppingInfo;

    /**
     * Record received in the "data" extra; the confirm callbacks change its addressConfirm and
     * shipStatus, so later button taps see the new state.
     */
    private WinRecordBean winRecord;
    /**
     * Address currently shown. It is null until the presenter or the address picker supplies one,
     * and the confirm-address button refuses to act while it is null.
     */
    private AddressIndoBean addressInfo;

    /**
     * Request codes for the address picker and the share screen. resultOkCode is 1, the value the
     * picker's finish sends in choose mode and this activity sends to its own caller; it is not
     * Activity.RESULT_OK.
     */
    private final int addressRequestCode = 1;
    private final int shareRequestCode = 2;
    private final int resultOkCode = 1;

    @OnClick(R.id.btn_action_back)
    void onActionBack(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ship_info_activity);
        ButterKnife.bind(this);

        // The caller must pass a WinRecordBean under "data"; every later step reads winRecord
        // without a null check.
        winRecord = (WinRecordBean) getIntent().getSerializableExtra("data");
        showWinRecord(winRecord);
        // Runs before the presenter exists, so the initial screen state comes from the passed
        // record alone.
        updateShipStatus();

        changeAddresButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShipInfoActivity.this, ShippingAddressSettingActivity.class);
                intent.putExtra("choose", true);
                // "choose" puts the address list into selection mode, whose finish returns the
                // picked address under "data" with result code 1.
                startActivityForResult(intent, addressRequestCode);
            }
        });

        btnConfirmAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressInfo == null) {
                    ToastUtil.showToast(getContext(), getString(R.string.add_address_first), Toast.LENGTH_LONG);
                }else{
                    Map<String, Object> params = new HashMap<>();
                    params.put("orderId", winRecord.orderId);
                    params.put("addressId", addressInfo.id);
                    getEventManager().dispatchWithData("confirm_address", params);
                }

            }
        });

        btnConfirmReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button serves two roles. Until shipStatus is "2" it confirms receipt; once
                // it is "2" (from the record or from onReceiveConfirmed), it opens the share
                // screen for this order.
                if (!"2".equals(winRecord.shipStatus)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("orderId", winRecord.orderId);
                    getEventManager().dispatchWithData("confirm_received", params);
                }else {
                    Intent intent = new Intent(getContext(), AddShareOrderActivity.class);
                    intent.putExtra("orderId", winRecord.orderId);
                    startActivityForResult(intent, shareRequestCode);
                }
            }
        });

        // Created before "view_init" is dispatched, with the record it needs; no reference to it
        // is kept.
        new AddressConfirmPresenter(this, winRecord);

        getEventManager().dispatch("view_init");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == addressRequestCode && resultCode == resultOkCode) {
            // Backing out of the picker still returns result 1, but with a null address.
            // showAddress then keeps the current address, after requesting a list refresh if one
            // is already shown.
            showAddress((AddressIndoBean) data.getSerializableExtra("data"), false);
        }else if (requestCode == shareRequestCode && resultCode == resultOkCode) {
            // Sharing is done: the success is passed on to this screen's caller, and the button is
            // hidden so the order cannot be shared again from here.
            setResult(resultOkCode);
            btnConfirmReceive.setVisibility(View.GONE);
        }
    }

    /**
     * Maps shipStatus to view state. For null, "0" or "3": preparing image, no receive button, and
     * address buttons shown until addressConfirm, after which a "not sent out" line appears. For
     * "1": shipping image, an optional express line, a "shipped" line and the receive button. For
     * "2": image hidden, the express line and a "received" line, and the button becomes "share"
     * unless isShared hides it. Any other value adds nothing.
     */
    private void updateShipStatus(){
        List<String> shipStatusName = new ArrayList<>();
        if(winRecord.shipStatus == null || "0".equals(winRecord.shipStatus) || "3".equals(winRecord.shipStatus)) {
            Picasso.with(getContext()).load(R.drawable.bg_prepare_product).into(imgShipStatus);
            btnConfirmReceive.setVisibility(View.GONE);
            if (winRecord.addressConfirm) {
                btnConfirmAddress.setVisibility(View.GONE);
                changeAddresButton.setVisibility(View.GONE);
                shipStatusName.add(getString(R.string.not_send_out));
            } else {
                btnConfirmAddress.setVisibility(View.VISIBLE);
                changeAddresButton.setVisibility(View.VISIBLE);
            }
        } else if("1".equals(winRecord.shipStatus)){
            Picasso.with(getContext()).load(R.drawable.bg_shipping).into(imgShipStatus);
            if(winRecord.expressCompany != null && winRecord.expressId != null)
                shipStatusName.add(winRecord.expressCompany + ":" + winRecord.expressId);
            shipStatusName.add(getString(R.string.shipped_out));
            btnConfirmReceive.setVisibility(View.VISIBLE);
        }else if("2".equals(winRecord.shipStatus)){
            imgShipStatus.setVisibility(View.GONE);
            if(winRecord.expressCompany != null && winRecord.expressId != null)
                shipStatusName.add(winRecord.expressCompany + ":" + winRecord.expressId);
            shipStatusName.add(getString(R.string.received));
            if (winRecord.isShared) {
                btnConfirmReceive.setVisibility(View.GONE);
            }else{
                btnConfirmReceive.setText(getString(R.string.to_share));
            }

        }
        // The status list and its container are shown only when at least one line was added, which
        // is not the case for an unconfirmed address with status "0".
        if( shipStatusName.size() >= 1 ) {
            IntegerListAdapter adapter = new IntegerListAdapter(shipStatusName);
            listViewShipInfo.setAdapter(adapter);
            shipppingInfo.setVisibility(View.VISIBLE);
        }
    }

    public void showWinRecord(WinRecordBean winRecordBean) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("heigth", 80);
        params.put("width", 80);
        // The 80 by 80 size map, under the keys spelled as here, and the value 6 are passed to
        // ImageLoadUtil unchanged.
        ImageLoadUtil.loadImage(productCover, 6, params, winRecordBean.prodCover );
        productName.setText(winRecordBean.prodName);
        // Appending "" makes the argument a String, so setText treats it as text rather than as a
        // resource id.
        luckyNumber.setText(winRecordBean.luckyNumber + "");
    }

    @Override
    public void showAddress(AddressIndoBean addressInfoBean, boolean fromHistory) {

        if (!fromHistory && addressInfo != null) {
            new AddressRepositoryImpl().getAddressList();
        }

        if (addressInfoBean != null) {
            addressInfo = addressInfoBean;
        }
        if (addressInfo == null) {
            address.setVisibility(View.GONE);
            shipName.setVisibility(View.GONE);
            phone.setVisibility(View.GONE);
        } else {
            address.setVisibility(View.VISIBLE);
            shipName.setVisibility(View.VISIBLE);
            phone.setVisibility(View.VISIBLE);
            shipName.setText(getString(R.string.consignee) + addressInfo.consignee);
            phone.setText(getText(R.string.phone_num) + ":" + addressInfo.phone);
            address.setText(getString(R.string.post_code) + ":" + addressInfo.postcode + "\n" + getString(R.string.shipping_address) + ":" + addressInfo.province + " " + addressInfo.city + " " + addressInfo.addressDetail);
        }
    }

    @Override
    public void onAddressConfirmed() {
        // Repeats the confirmed-address branch of updateShipStatus after the presenter reports
        // success.
        List<String> shipStatusName = new ArrayList<>();
        btnConfirmAddress.setVisibility(View.GONE);
        changeAddresButton.setVisibility(View.GONE);
        shipStatusName.add(getString(R.string.not_send_out));
        // Keeps the record in step with the screen after confirmation.
        winRecord.addressConfirm = true;
        if (shipStatusName.size() >= 1) {
            IntegerListAdapter adapter = new IntegerListAdapter(shipStatusName);
            listViewShipInfo.setAdapter(adapter);
            shipppingInfo.setVisibility(View.VISIBLE);
        }
        // Tells the calling screen that this order changed.
        setResult(resultOkCode);
    }

    @Override
    public void onReceiveConfirmed() {
        // Repeats the "2" branch of updateShipStatus without the isShared check. Setting
        // shipStatus to "2" makes the next tap on btnConfirmReceive open the share screen instead
        // of confirming again.
        List<String> shipStatusName = new ArrayList<>();
        imgShipStatus.setVisibility(View.GONE);
        if(winRecord.expressCompany != null && winRecord.expressId != null)
            shipStatusName.add(winRecord.expressCompany + ":" + winRecord.expressId);
        shipStatusName.add(getString(R.string.received));
        btnConfirmReceive.setText(getString(R.string.to_share));
        winRecord.shipStatus = "2";
        if(shipStatusName.size() >= 1 ) {
            IntegerListAdapter adapter = new IntegerListAdapter(shipStatusName);
            listViewShipInfo.setAdapter(adapter);
            shipppingInfo.setVisibility(View.VISIBLE);
        }
        setResult(resultOkCode);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
