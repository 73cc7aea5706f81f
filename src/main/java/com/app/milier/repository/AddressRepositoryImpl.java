/*
 * Turns each address operation into a Retrofit Call, wraps it in a Task with CallUtil.fromCall and
 * exposes that as an rx.Observable. The address list comes from OrderApi2 through
 * createAltService, while add, delete and update go through AddressApi and createService. The two
 * default-address methods are built on the others: one filters the fetched list, the other edits
 * the bean and sends it as an update.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.AddressIndoBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.service.AddressApi;
import com.jalmerix.api.service.OrderApi2;

import java.util.List;

import retrofit2.Call;

public class AddressRepositoryImpl implements AddressRepository {

    public AddressRepositoryImpl() {
    }

    @Override
    public rx.Observable<List<AddressIndoBean>> getAddressList() {
        // A new service instance is created on every call; nothing is cached or shared between
        // calls.
        OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        Call call = apiService.getUserAddresses();
        Task task = CallUtil.fromCall(call);
        return CallUtil.toObservable(task);
    }

    @Override
    public rx.Observable<AddressIndoBean> addAddress(AddressIndoBean addressInfobean) {
        AddressApi apiService = RetrofitManager.createService(AddressApi.class);
        Call call = apiService.saveAddress(addressInfobean);
        Task task = CallUtil.fromCall(call);
        return CallUtil.toObservable(task);
    }

    @Override
    public rx.Observable<ResultBean> deleteAddress(String addressId) {
        AddressApi apiService = RetrofitManager.createService(AddressApi.class);
        Call call = apiService.deleteAddress(addressId);
        Task task = CallUtil.fromCall(call);
        return CallUtil.toObservable(task);
    }

    @Override
    public rx.Observable<AddressIndoBean> getDefaultAddress() {
        // The map takes the first entry whose defaultFlag is "Y", in list order; when no entry
        // matches, an empty list included, the mapped value is null. Writing "Y".equals keeps an
        // entry with a null flag from throwing.
        rx.Observable<List<AddressIndoBean>> asyncResult = getAddressList();
        Object result = asyncResult.map(new rx.functions.Func1() {

            @Override
            public Object call(Object obj) {
                AddressIndoBean addressInfobean = null;
                for (AddressIndoBean addInfo : (List<AddressIndoBean>) obj) {
                    if ("Y".equals(addInfo.defaultFlag)) {
                        addressInfobean = addInfo;
                        break;
                    }
                }
                return addressInfobean;
            }
        });
        return (rx.Observable<AddressIndoBean>) result;
    }

    @Override
    public rx.Observable<AddressIndoBean> updateAddress(AddressIndoBean addressInfobean) {
        AddressApi apiService = RetrofitManager.createService(AddressApi.class);
        Call call = apiService.modifyAddress(addressInfobean);
        Task task = CallUtil.fromCall(call);
        return CallUtil.toObservable(task);
    }

    @Override
    public rx.Observable<AddressIndoBean> setDefaultAddress(AddressIndoBean addressInfobean) {
        // The caller's bean is changed here, before the request is sent, so it keeps the "Y" flag
        // whatever the update's outcome.
        addressInfobean.defaultFlag = "Y";
        return updateAddress(addressInfobean);
    }
}
