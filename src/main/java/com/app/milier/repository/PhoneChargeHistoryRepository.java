package com.app.milier.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.milier.bean.DaoMaster;
import com.app.milier.bean.DaoSession;
import com.app.milier.bean.PhoneChargeHistory;
import com.app.milier.bean.PhoneChargeHistoryDao;
import com.app.milier.common.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens its own DatabaseHelper and closes it before returning, so no connection
 * outlives a call.
 */
public class PhoneChargeHistoryRepository {

    public ArrayList<String> getPhoneNumHistory(Context context) {
        final DatabaseHelper databaseHelper = new DatabaseHelper(context, null);
        final SQLiteDatabase database = databaseHelper.getReadableDatabase();
        final DaoSession session = new DaoMaster(database).newSession();
        // The whole table is loaded, newest first; it is read fully before the helper is closed below.
        final List<PhoneChargeHistory> list = session.getPhoneChargeHistoryDao().queryBuilder()
                .orderDesc(PhoneChargeHistoryDao.Properties.LastUseTime).list();

        // Safe to close here because the records are already in memory and only their getters are
        // used after this.
        databaseHelper.close();

        final ArrayList<String> phoneNumHistory = new ArrayList<>();
        for (PhoneChargeHistory history : list) {
            phoneNumHistory.add(history.getPhoneNum());
        }

        return phoneNumHistory;
    }

    /**
     * A number already stored gets a new timestamp on its first row and its other rows are
     * deleted; a new number is inserted.
     */
    public void savePhoneNum(Context context, String phoneNum) {
        final DatabaseHelper databaseHelper = new DatabaseHelper(context, null);
        final SQLiteDatabase database = databaseHelper.getWritableDatabase();
        final DaoSession session = new DaoMaster(database).newSession();
        final PhoneChargeHistoryDao dao = session.getPhoneChargeHistoryDao();

        final List<PhoneChargeHistory> list = dao.queryBuilder().where(PhoneChargeHistoryDao.Properties.PhoneNum.eq(phoneNum)).list();
        if (list != null && list.size() > 0) {
            // only the first record of this number is kept, with a refreshed timestamp
            final PhoneChargeHistory record = list.get(0);
            record.setLastUseTime(System.currentTimeMillis());
            dao.update(record);

            // Rows from index 1 onward are removed, so the number ends with one row.
            if (list.size() > 1) {
                int i = 1;
                while (i < list.size()) {
                    dao.delete(list.get(i));
                    i++;
                }
            }
        } else {
            final PhoneChargeHistory history = new PhoneChargeHistory();
            history.setPhoneNum(phoneNum);
            history.setLastUseTime(System.currentTimeMillis());
            dao.insert(history);
        }

        databaseHelper.close();
    }

    public void clearPhoneNumHistory(Context context) {
        final DatabaseHelper databaseHelper = new DatabaseHelper(context, null);
        final SQLiteDatabase database = databaseHelper.getWritableDatabase();
        final DaoSession session = new DaoMaster(database).newSession();
        final PhoneChargeHistoryDao dao = session.getPhoneChargeHistoryDao();

        dao.deleteAll();

        databaseHelper.close();
    }
}
