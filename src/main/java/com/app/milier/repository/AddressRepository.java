package com.app.milier.repository;

import com.jalmerix.api.bean.AddressIndoBean;
import com.jalmerix.api.bean.ResultBean;

import java.util.List;

/**
 * Every method returns f.a_2. The implementation builds it from a Task through
 * CallUtil.toObservable.
 */
public interface AddressRepository {

    f.a_2<List<AddressIndoBean>> getAddressList();

    f.a_2<AddressIndoBean> updateAddress(AddressIndoBean addressinfobean);

    f.a_2<ResultBean> deleteAddress(String addressId);

    f.a_2<AddressIndoBean> getDefaultAddress();

    f.a_2<AddressIndoBean> addAddress(AddressIndoBean addressinfobean);

    f.a_2<AddressIndoBean> setDefaultAddress(AddressIndoBean addressinfobean);
}
