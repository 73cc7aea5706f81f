package com.app.milier.repository;

import com.jalmerix.api.bean.AddressIndoBean;
import com.jalmerix.api.bean.ResultBean;

import java.util.List;

/**
 * Every method returns an rx.Observable. The implementation builds it from a Task through
 * CallUtil.toObservable.
 */
public interface AddressRepository {

    rx.Observable<List<AddressIndoBean>> getAddressList();

    rx.Observable<AddressIndoBean> addAddress(AddressIndoBean addressinfobean);

    rx.Observable<ResultBean> deleteAddress(String addressId);

    rx.Observable<AddressIndoBean> getDefaultAddress();

    rx.Observable<AddressIndoBean> updateAddress(AddressIndoBean addressinfobean);

    rx.Observable<AddressIndoBean> setDefaultAddress(AddressIndoBean addressinfobean);
}
