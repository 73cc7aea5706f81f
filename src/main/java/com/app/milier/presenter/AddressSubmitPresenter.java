/*
 * Validates a shipping address handed over by the view and saves it to the server, either as an
 * update or as a new entry. The constructor wires everything up. A "complete" event carries the
 * address bean, which is stamped with the stored user's id, checked, and sent while a loading
 * dialog is shown. A "view_destroy" event unsubscribes the save. The submit handler, the Rx
 * callbacks and the destroy handler share the subscription and loadingDialog fields, and each new
 * submit overwrites both.
 */
package com.app.milier.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.common.EventBus;
import com.app.milier.repository.AddressRepository;
import com.app.milier.repository.AddressRepositoryImpl;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.component.LoadingDialog;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.LogUtil;
import com.app.milier.utils.RxUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.Validator;
import com.app.milier.view.AddressView;
import com.jalmerix.api.bean.AddressIndoBean;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Actions;

import java.util.Map;

public class AddressSubmitPresenter
{

    private final AddressView view;
    /**
     * Only its nullness is read. Non-null selects updateAddress and null selects addAddress; its
     * value is never passed on from this class.
     */
    private final String addressId;

    /**
     * Holds only the latest save. A second submit replaces it, so view_destroy unsubscribes only
     * the most recent save.
     */
    private Subscription subscription;
    /**
     * The callbacks read this field when they run, so they cancel whichever dialog is current at
     * that moment.
     */
    private LoadingDialog loadingDialog;

    public AddressSubmitPresenter(final AddressView view, String addressId)
    {
        this.view = view;
        this.addressId = addressId;


        view.register("view_destroy", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> params)
            {
                RxUtil.unsubscribeAll(subscription);

            }
        });

        view.register("complete", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> params)
            {
                // The event must put an AddressIndoBean under "shippingAddress". A missing entry
                // gives null, and the assignment two lines down then throws.
                AddressIndoBean shippingAddress = (AddressIndoBean) params.get("shippingAddress");
                UserRepository2 userRepository2 = new UserRepository2();

                // Overwrites any user id already in the bean with the one from local user storage.
                shippingAddress.userId = userRepository2.getUserStorage(view.getContext()).getUserId();

                // Checks stop at the first failure: consignee name first, then phone, then the
                // four location fields. The failing phone branch shows nothing from this class.
                if (TextUtils.isEmpty(shippingAddress.consignee))
                {
                    ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.no_consignee_name), Toast.LENGTH_SHORT);


                } else if (!Validator.validatePhone(view.getContext(), shippingAddress.phone))
                {


                } else if (!TextUtils.isEmpty(shippingAddress.postcode)
                        && !TextUtils.isEmpty(shippingAddress.province)
                        && !TextUtils.isEmpty(shippingAddress.city)
                        && !TextUtils.isEmpty(shippingAddress.addressDetail))
                {

                    // The dialog is shown before the request starts and is cancelled in both the
                    // success and the error callback.
                    loadingDialog = new LoadingDialog(view.getContext());
                    loadingDialog.setMessage(view.getContext().getString(R.string.tip_uploading));
                    loadingDialog.show();
                    AddressRepository addressRepo = new AddressRepositoryImpl();

                    // A non-null address id takes the updateAddress path; a null one takes
                    // addAddress.
                    if (addressId != null)
                    {
                        // All the work happens in doOnNext and doOnError, so subscribe gets empty
                        // actions. The empty error action keeps RxJava from raising an
                        // error-not-implemented exception when the request fails.
                        subscription = addressRepo.updateAddress(shippingAddress)
                                .doOnNext(new Action1<AddressIndoBean>()
                                {


                                    @Override
                                    public void call(AddressIndoBean addressIndoBean)
                                    {
                                        loadingDialog.cancel();
                                        // Add and update end the same way: the dialog closes and
                                        // the list is refreshed with argument 1.
                                        view.refreshAddressList(1);
                                    }
                                })
                                .doOnError(AuthErrorUtil.wrapErrorHandler(view.getContext(), new Action1<Throwable>()
                                {
                                    @Override
                                    public void call(Throwable throwable)
                                    {
                                        loadingDialog.cancel();
                                        ToastUtil.showOperateFailed(view.getContext(), throwable);
                                        // Logged under the tag "NET" with only the throwable's
                                        // message, not its stack trace.
                                        LogUtil.logError("NET", throwable.getMessage());
                                    }
                                })).subscribe(Actions.empty(), Actions.empty());
                    } else
                    {
                        subscription = addressRepo.addAddress(shippingAddress)
                                .doOnNext(new Action1<AddressIndoBean>()
                                {
                                    @Override
                                    public void call(AddressIndoBean addressIndoBean)
                                    {
                                        loadingDialog.cancel();
                                        view.refreshAddressList(1);
                                    }
                                })
                                .doOnError(AuthErrorUtil.wrapErrorHandler(view.getContext(), new Action1<Throwable>()
                                {
                                    @Override
                                    public void call(Throwable throwable)
                                    {
                                        loadingDialog.cancel();
                                        ToastUtil.showOperateFailed(view.getContext(), throwable);
                                        LogUtil.logError("NET", throwable.getMessage());

                                    }
                                }))
                                .subscribe(Actions.empty(), Actions.empty());
                    }
                } else
                {

                    // Reached when any of postcode, province, city or detail is empty. Nothing is
                    // sent in that case.
                    ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.input_right_content), Toast.LENGTH_SHORT);
                }

            }
        });


    }
}
