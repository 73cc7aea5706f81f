/*
 * Manages the shipping-address list: it loads addresses, opens the edit screen to add one, and
 * sets a default or deletes an address, reloading the list after each change. The load on
 * view_init saves the server's id order in addressOrder. Every later reload reuses that saved
 * order and puts unseen ids at the top, so existing rows keep their places. addressCount is
 * updated on every load and caps adding at 15 entries. The three subscriptions are kept so that
 * view_destroy can unsubscribe them.
 */
package com.app.milier.presenter;

import android.widget.Toast;
import android.content.Intent;

import com.app.milier.aladdin.R;
import com.app.milier.common.EventBus;
import com.app.milier.view.AddressListView;
import com.app.milier.repository.AddressRepository;
import com.app.milier.repository.AddressRepositoryImpl;
import com.app.milier.ui.activity.EditShippingAddressActivity;
import com.app.milier.ui.component.LoadingDialog;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.RxUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.AddressIndoBean;
import com.jalmerix.api.bean.ResultBean;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressListPresenter {

    /**
     * Size of the last list shown; read by add_address_click to enforce the limit of 15, and 0
     * until the first load completes.
     */
    private int addressCount;
    /**
     * Ids in display order; built from scratch on refresh loads and only extended on later ones,
     * so ids of removed addresses stay but match nothing.
     */
    private List<String> addressOrder;
    /**
     * Progress dialog for the set-default call; a new one is created per call and cancelled on
     * both success and error.
     */
    private LoadingDialog loadingDialog;
    private AddressListView view;
    private Subscription deleteAddressRequest;
    private Subscription addressListRequest;
    private Subscription defaultAddressRequest;

    public AddressListPresenter(AddressListView view) {
        this.view = view;
        this.view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                loadAddresses(true);
            }
        });
        this.view.register("set_address_list", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                loadAddresses(false);
            }
        });
        this.view.register("add_address_click", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                // With fewer than 15 addresses the edit screen opens for a result with request
                // code 1; at 15 or more a toast refuses the add.
                if (addressCount < 15) {
                    Intent intent = new Intent(view.getContext(), EditShippingAddressActivity.class);
                    view.startActivityForResult(intent, 1);
                } else {
                    ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.too_many_address), Toast.LENGTH_SHORT);
                }
            }
        });
        this.view.register("set_default_address", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                // The address object arrives in the event map under the key "address".
                AddressIndoBean address = (AddressIndoBean) param.get("address");
                setDefaultAddress(address);
            }
        });
        this.view.register("del_address", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                AddressIndoBean address = (AddressIndoBean) param.get("address");
                AddressRepository addressRepository = new AddressRepositoryImpl();
                // A successful delete reloads without refresh, so the remaining addresses keep
                // their positions.
                deleteAddressRequest = addressRepository.deleteAddress(address.id)
                        .doOnNext(new rx.functions.Action1<ResultBean>() {
                            @Override
                            public void call(ResultBean resultBean) {
                                loadAddresses(false);
                            }
                        })
                        .doOnError(AuthErrorUtil.wrapErrorHandler(view.getContext(), new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtil.showOperateFailed(view.getContext(), throwable);
                            }
                        })).subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
            }
        });
        this.view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                RxUtil.unsubscribeAll(addressListRequest,
                        defaultAddressRequest,
                        deleteAddressRequest);
            }
        });
    }

    /**
     * Shows a blocking progress dialog, asks the repository to make the address the default, then
     * reloads the list in its kept order or shows a toast on failure.
     */
    private void setDefaultAddress(AddressIndoBean address) {
        AddressRepository addressRepository = new AddressRepositoryImpl();

        loadingDialog = new LoadingDialog(view.getContext());
        loadingDialog.setMessage(view.getContext().getString(R.string.setting_default_address));
        loadingDialog.show();

        defaultAddressRequest = addressRepository.setDefaultAddress(address)
                .doOnNext(new rx.functions.Action1<AddressIndoBean>() {
                    @Override
                    public void call(AddressIndoBean addressIndoBean) {
                        // The dialog is cancelled before the reload, and the error path also
                        // cancels it, so it never stays on screen after the call ends.
                        loadingDialog.cancel();
                        loadAddresses(false);
                    }
                })
                .doOnError(AuthErrorUtil.wrapErrorHandler(view.getContext(), new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingDialog.cancel();
                        ToastUtil.showOperateFailed(view.getContext(), throwable);
                    }
                }))
                .subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
    }

    /**
     * With refresh, the server's order becomes the saved order; without it, the saved order is
     * applied to the new list, so refresh must have run once before any non-refresh load.
     */
    private void loadAddresses(final boolean refresh) {

        addressListRequest = new AddressRepositoryImpl().getAddressList()
                .doOnNext(new rx.functions.Action1<List<AddressIndoBean>>() {
                    @Override
                    public void call(List<AddressIndoBean> addressIndoBeen) {
                        if (refresh) {
                            addressOrder = new ArrayList<String>();
                            for (AddressIndoBean address : addressIndoBeen) {
                                addressOrder.add(address.id);
                            }
                        } else {
                            // keep the known order; addresses not seen before go to the top
                            List<AddressIndoBean> addressList = new ArrayList<AddressIndoBean>(addressIndoBeen.size());
                            for (AddressIndoBean address : addressIndoBeen) {
                                // Example: saved order [a,b] and the server returns [b,c,a]; c is
                                // unknown and goes to index 0, giving [c,a,b]. Several new ids end
                                // up in reverse server order, because each one is inserted at 0.
                                if (!addressOrder.contains(address.id)) {
                                    addressOrder.add(0, address.id);
                                }
                            }
                            // Rebuilds the list by walking the saved ids and picking matching
                            // addresses; saved ids with no match add nothing, and each id is
                            // compared against every address.
                            for (String id : addressOrder) {
                                for (AddressIndoBean address : addressIndoBeen) {
                                    if (address.id.equals(id)) {
                                        addressList.add(address);
                                    }
                                }
                            }
                            addressIndoBeen = addressList;
                        }

                        // The count is taken from the list actually shown, so the add limit
                        // matches what the user sees.
                        addressCount = addressIndoBeen.size();
                        view.showAddresses(addressIndoBeen);
                    }
                })
                .doOnError(AuthErrorUtil.wrapErrorHandler(view.getContext(), new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showOperateFailed(view.getContext(), throwable);
                    }
                })).subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
    }

}
