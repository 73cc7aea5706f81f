/*
 * Drives the address-confirmation screen through named events that the view raises. On init it
 * shows the address already attached to the win record, and only when there is none does it fetch
 * the user's default address from the repository. It can also confirm a delivery address or
 * receipt for an order through UserRepository2. Each outgoing request is held in a field, so a
 * repeat call cancels the one in flight and the destroy event can cancel or unsubscribe whatever
 * is still pending. Results reach the view through showAddress, onAddressConfirmed or
 * onReceiveConfirmed, and failures show a toast.
 */
package com.app.milier.presenter;

import com.app.milier.bean.WinRecordBean;
import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.AddressConfirmView;
import com.app.milier.repository.AddressRepository;
import com.app.milier.repository.AddressRepositoryImpl;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.RxUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.AddressIndoBean;
import com.jalmerix.api.bean.ReceiveAddressBean;
import com.jalmerix.api.bean.ResultBean;

import rx.Subscription;

import java.util.Map;

public class AddressConfirmPresenter {

    private final AddressConfirmView view;

    /**
     * Pending confirmation tasks: each is replaced on a new call and set to null in onFinish, so a
     * non-null value means a request is still outstanding.
     */
    private Task<ResultBean> confirmAddressRequest;
    private Task<ResultBean> receiveRequest;
    /**
     * Default-address fetch; it is only unsubscribed on destroy and stays null when the win record
     * already supplied an address.
     */
    private Subscription addressRequest;
    /**
     * Order passed in at construction; when it carries an address, no network fetch is made.
     */
    private WinRecordBean winRecord;

    public AddressConfirmPresenter(AddressConfirmView view, WinRecordBean winRecord) {
        this.view = view;
        this.winRecord = winRecord;

        // All listeners are registered in the constructor, so the presenter must exist before the
        // view raises view_init, or the initial address is never loaded.
        this.view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                initAddress();
            }
        });
        this.view.register("confirm_address", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                // Both ids are read from the event map by key and cast to String; a missing key
                // passes null through to the request.
                confirmAddress((String) param.get("orderId"), (String) param.get("addressId"));
            }
        });
        this.view.register("confirm_received", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                confirmReceived((String) param.get("orderId"));
            }
        });
        this.view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                // A task is cancelled only while still pending, since onFinish clears the field
                // once it completes.
                if (confirmAddressRequest != null) {
                    confirmAddressRequest.cancel();
                }
                if (receiveRequest != null) {
                    receiveRequest.cancel();
                }
                RxUtil.unsubscribeAll(addressRequest);
            }
        });
    }

    /**
     * Copies the order's address into the bean the view shows. Province and city come from the
     * ...Name fields and the other six fields map one to one; anything not listed keeps the new
     * bean's defaults.
     */
    private AddressIndoBean convertAddress(ReceiveAddressBean orderAddressBean) {
        AddressIndoBean addressIndoBean = new AddressIndoBean();
        addressIndoBean.province = orderAddressBean.provinceName;
        addressIndoBean.city = orderAddressBean.cityName;
        addressIndoBean.postcode = orderAddressBean.postcode;
        addressIndoBean.phone = orderAddressBean.phone;
        addressIndoBean.addressDetail = orderAddressBean.addressDetail;
        addressIndoBean.consignee = orderAddressBean.consignee;
        addressIndoBean.userId = orderAddressBean.userId;
        addressIndoBean.id = orderAddressBean.id;

        return addressIndoBean;
    }

    private void loadDefaultAddress() {
        AddressRepository addressRepository = new AddressRepositoryImpl();

        // An address already bound to the win record wins and is shown with the flag true;
        // otherwise the default address is fetched and shown with false.
        if (winRecord != null && winRecord.receiveAddressBean != null) {
            view.showAddress(convertAddress(winRecord.receiveAddressBean), true);
        } else {
            // Results are handled as doOnNext and doOnError side effects; subscribe gets empty
            // actions so a failure ends here instead of being rethrown as an unhandled RxJava
            // error.
            addressRequest = addressRepository.getDefaultAddress()
                    .doOnNext(new rx.functions.Action1<AddressIndoBean>() {
                        @Override
                        public void call(AddressIndoBean addressIndoBean) {
                            view.showAddress(addressIndoBean, false);
                        }
                    })
                    .doOnError(AuthErrorUtil.wrapErrorHandler(view.getContext(), new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showFetchFailed(view.getContext(), throwable);
                        }
                    })).subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
        }
    }

    private void confirmReceived(String orderId) {
        // Any earlier receipt request is cancelled so that only the latest one reports back to the
        // view.
        if (receiveRequest != null) {
            receiveRequest.cancel();
        }
        receiveRequest = (new UserRepository2()).confirmReceived(orderId);
        // The subscriber goes through AuthErrorUtil.wrapWithAuthHandling; success notifies the
        // view and failure shows an operation-failed toast.
        receiveRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<ResultBean>() {
            @Override
            public void onFinish() {
                // onFinish follows the result callbacks, so the field is cleared once either has run.
                receiveRequest = null;
            }

            @Override
            public void onSuccess(ResultBean deferredResult) {
                view.onReceiveConfirmed();
            }

            @Override
            public void onError(Throwable error) {
                ToastUtil.showOperateFailed(view.getContext(), error);
            }
        }));
    }

    private void confirmAddress(String orderId, String addressId) {
        // Same pattern as receipt confirmation: cancel the pending task, start a new one and clear
        // the field in onFinish.
        if (confirmAddressRequest != null) {
            confirmAddressRequest.cancel();
        }
        confirmAddressRequest = (new UserRepository2()).confirmAddress(orderId, addressId);
        confirmAddressRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<ResultBean>() {
            @Override
            public void onFinish() {
                confirmAddressRequest = null;
            }

            @Override
            public void onSuccess(ResultBean deferredResult) {
                view.onAddressConfirmed();
            }

            @Override
            public void onError(Throwable error) {
                ToastUtil.showOperateFailed(view.getContext(), error);
            }
        }));
    }

    /**
     * Called from the view_init handler; it only loads the address.
     */
    private void initAddress() {
        loadDefaultAddress();
    }

}
