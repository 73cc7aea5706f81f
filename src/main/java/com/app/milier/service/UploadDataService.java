/*
 * Uploads queued statistic records and keeps retrying while the service lives. onStartCommand sets
 * UploadDataServiceUtil.useBroadcast, registers a receiver for the upload action and uploads at
 * once; afterwards both the receiver and a delayed handler message call uploadPendingData. Each
 * upload reads every UploadInfo row as a snapshot, maps the rows to GenericStatisItemBean and
 * sends them, cancelling any upload still in flight. Success deletes the snapshot and stops the
 * service; failure adds one to each row's failure count and schedules another try two minutes
 * later. onDestroy cancels the retry, unregisters the receiver and clears the flag.
 */
package com.app.milier.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.app.milier.bean.DaoMaster;
import com.app.milier.bean.UploadInfo;
import com.app.milier.bean.UploadInfoDao;
import com.app.milier.common.DatabaseHelper;
import com.app.milier.common.MyApplication;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.StatisRepository;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.LogUtil;
import com.app.milier.utils.UploadDataServiceUtil;
import com.jalmerix.api.bean.GenericStatisItemBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.StatisType;

import java.util.ArrayList;
import java.util.List;

public class UploadDataService extends Service{
	/**
	 * Message code for the delayed retry upload.
	 */
	private final int uploadMessageWhat = 1;
	private final String TAG = "UploadDataService";
	Task<ResultBean> uploadRequest;
	BroadcastReceiver uploadReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.logInfo(TAG, "====uploadService receiver onReceive");
			// Drops any queued retry, so it does not fire right after this upload.
			handler.removeMessages(uploadMessageWhat);
			uploadPendingData();
		}
	};
	/**
	 * Created without a Looper argument, so messages run on the thread that builds the service.
	 */
	private Handler handler = new Handler() {

    	@Override
        public void handleMessage(Message msg) {
    		switch (msg.what) {
			case uploadMessageWhat:
				LogUtil.logInfo(TAG, "====MSG_UPLOAD");
				uploadPendingData();
				break;
			default:
				break;
			}
    	}
    };

    private void uploadPendingData(){
		List<GenericStatisItemBean> datas = new ArrayList<GenericStatisItemBean>();
        DatabaseHelper databaseHelper = new DatabaseHelper(UploadDataService.this, null);
		// A snapshot of all queued rows; the database is closed before the network call.
		final List<UploadInfo> pendingInfos = new DaoMaster(databaseHelper.getWritableDatabase()).newSession().getUploadInfoDao().queryBuilder().list();
        databaseHelper.close();
		for (UploadInfo info : pendingInfos){
			GenericStatisItemBean statisItem = new GenericStatisItemBean();
        	statisItem.createTime = info.getCreateTime();
        	statisItem.statisType = StatisType.parseType(info.getType());
        	// The failure count is sent as loseTime.
        	statisItem.loseTime = info.getFailedTimes();
        	statisItem.payload = info.getContent();
        	datas.add(statisItem);
		}
		StatisRepository repos = new StatisRepository();
		// Only the newest upload keeps a live subscription.
		if (null != uploadRequest){
			uploadRequest.cancel();
		}
		uploadRequest = repos.uploadStatis(datas);
		uploadRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(getApplicationContext(), new ResultSubscriber<ResultBean>(){
			@Override
			public void onFinish() {
				super.onFinish();
				// Cleared so a later upload has nothing to cancel.
				uploadRequest = null;
			}

			@Override
			public void onSuccess(ResultBean result) {
				DatabaseHelper databaseHelper = new DatabaseHelper(MyApplication.getInstance(), null);
				UploadInfoDao uploadDao = new DaoMaster(databaseHelper.getWritableDatabase()).newSession().getUploadInfoDao();
				// Only the uploaded snapshot is removed; rows queued since then stay for the next upload.
				uploadDao.deleteInTx(pendingInfos);
                databaseHelper.close();
				UploadDataService.this.stopSelf();
			}

			@Override
			public void onError(Throwable e) {
				DatabaseHelper databaseHelper = new DatabaseHelper(MyApplication.getInstance(), null);
				UploadInfoDao uploadDao = new DaoMaster(databaseHelper.getWritableDatabase()).newSession().getUploadInfoDao();
				for (UploadInfo info : pendingInfos){
					// Each failed attempt adds one to every row in the snapshot, and the updated
					// row is written back.
					info.setFailedTimes(info.getFailedTimes() + 1);
					uploadDao.update(info);

					// Removing before sending leaves a single pending retry, 2 * 60 * 1000 =
					// 120000 ms away.
					handler.removeMessages(uploadMessageWhat);
					handler.sendEmptyMessageDelayed(uploadMessageWhat, 2 * 60 * 1000);
				}
                databaseHelper.close();
			}
    	}));

	}

	private void teardown(){
		handler.removeMessages(uploadMessageWhat);
		// Pairs with the registration in onStartCommand.
		unregisterReceiver(uploadReceiver);
		UploadDataServiceUtil.useBroadcast = false;
		uploadRequest = null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.logInfo(TAG, "====onDestroy");
		teardown();
	}



	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.logInfo(TAG, "====onStartCommand");
		UploadDataServiceUtil.useBroadcast = true;
		registerReceiver(uploadReceiver, new IntentFilter("com.jalmerix.action.upload.data"));
		uploadPendingData();

		return super.onStartCommand(intent, flags, startId);
	}
}
