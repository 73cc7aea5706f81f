/*
 * Contract for paged recharge records: either all records or only those still pending, by page
 * number.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.RechargeRecordBean;

import java.util.List;

public interface RechargeRecordRepository2 {
    Task<List<RechargeRecordBean>> getRechargeRecords(int page);

    Task<List<RechargeRecordBean>> getPendingRechargeRecords(int page);
}
