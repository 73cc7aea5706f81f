/*
 * Keeps the shopping cart in a local database through generated DAO classes. Each method opens its
 * own DatabaseHelper, builds a DaoMaster and a session, performs one query or write, and closes
 * the helper before returning. No connection or session is shared between calls.
 */
package com.app.milier.repository;

import android.content.Context;

import com.app.milier.bean.DaoMaster;
import com.app.milier.bean.DaoSession;
import com.app.milier.bean.ShoppingCar;
import com.app.milier.bean.ShoppingCarDao;
import com.app.milier.common.DatabaseHelper;

import java.util.List;

public class ShoppingCartStore {

    public List<ShoppingCar> queryAll(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        DaoMaster daoMaster = new DaoMaster(dbHelper.getReadableDatabase());
        DaoSession session = daoMaster.newSession();
        ShoppingCarDao dao = session.getShoppingCarDao();
        // The list is read in full before close, so the returned entries stay usable afterwards.
        List<ShoppingCar> list = dao.queryBuilder().list();
        dbHelper.close();
        return list;
    }

    public void insert(Context context, ShoppingCar item) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        DaoMaster daoMaster = new DaoMaster(dbHelper.getWritableDatabase());
        DaoSession session = daoMaster.newSession();
        ShoppingCarDao dao = session.getShoppingCarDao();
        dao.insert(item);
        dbHelper.close();
    }

    /**
     * Returns true if the cart had any entry and false for an empty cart. With three entries, the
     * loop deletes indexes 1 and 2, and the result is true.
     */
    public boolean clearCart(Context context, String cleanType) {
        boolean found = false;
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        DaoMaster daoMaster = new DaoMaster(dbHelper.getReadableDatabase());
        DaoSession session = daoMaster.newSession();
        ShoppingCarDao dao = session.getShoppingCarDao();
        List<ShoppingCar> list = dao.queryBuilder().list();
        // The helper is closed before deleting; each delete then opens and closes its own helper.
        dbHelper.close();
        if (list != null && list.size() > 0) {
            if (list.size() > 0) {
                // Removes every entry except the first one.
                for (int i = 1; i < list.size(); i++) {
                    new ShoppingCartStore().delete(context, list.get(i));
                }
            }
            found = true;
        }
        return found;
    }


    public boolean contains(Context context, String productPeriodId) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        DaoMaster daoMaster = new DaoMaster(dbHelper.getReadableDatabase());
        DaoSession session = daoMaster.newSession();
        ShoppingCarDao dao = session.getShoppingCarDao();
        // Counts rows whose ProductPeriodId equals the argument, so duplicates still yield true
        // and only zero matches yield false.
        long count = dao.queryBuilder().where(ShoppingCarDao.Properties.ProductPeriodId.eq(productPeriodId)).count();
        dbHelper.close();
        return count > 0;
    }

    public void delete(Context context, ShoppingCar item) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        DaoMaster daoMaster = new DaoMaster(dbHelper.getWritableDatabase());
        DaoSession session = daoMaster.newSession();
        ShoppingCarDao dao = session.getShoppingCarDao();
        // Works on the entity passed in, such as one returned by queryAll.
        dao.delete(item);
        dbHelper.close();
    }

    public void update(Context context, ShoppingCar item) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        DaoMaster daoMaster = new DaoMaster(dbHelper.getWritableDatabase());
        DaoSession session = daoMaster.newSession();
        ShoppingCarDao dao = session.getShoppingCarDao();
        dao.update(item);
        dbHelper.close();
    }
}
