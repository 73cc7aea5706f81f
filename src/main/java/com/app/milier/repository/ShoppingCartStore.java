package com.app.milier.repository;

import android.content.Context;

import com.app.milier.bean.DaoMaster;
import com.app.milier.bean.DaoSession;
import com.app.milier.bean.ShoppingCar;
import com.app.milier.bean.ShoppingCarDao;
import com.app.milier.common.DatabaseHelper;

import java.util.List;

/**
 * Each method opens its own DatabaseHelper and closes it before returning, so no connection
 * outlives a call.
 */
public class ShoppingCartStore {

    public List<ShoppingCar> queryAll(Context context) {
        DatabaseHelper factoryContext = new DatabaseHelper(context, null);
        DaoMaster context2 = new DaoMaster(factoryContext.getReadableDatabase());
        DaoSession session = context2.newSession();
        ShoppingCarDao dao = session.getShoppingCarDao();
        // Rows are read into a list before close, so the returned entries stay usable afterwards.
        List<ShoppingCar> list = dao.queryBuilder().list();
        factoryContext.close();
        return list;
    }

    public void insert2(Context context, ShoppingCar item) {
        DatabaseHelper factoryContext = new DatabaseHelper(context, null);
        DaoMaster context2 = new DaoMaster(factoryContext.getWritableDatabase());
        DaoSession session = context2.newSession();
        ShoppingCarDao dao = session.getShoppingCarDao();
        dao.insert(item);
        factoryContext.close();
    }

    /**
     * Returns true if any cart row existed and false when the query gives null or no rows. The
     * first row is always kept.
     */
    public boolean clearCart(Context ccontext, String cleanType) {
        boolean temp = false;
        DatabaseHelper factoryContext = new DatabaseHelper(ccontext, null);
        // The rows are read first and the helper is closed before deleting, because each delete
        // opens its own writable connection.
        DaoMaster context2 = new DaoMaster(factoryContext.getReadableDatabase());
        DaoSession session = context2.newSession();
        ShoppingCarDao dao = session.getShoppingCarDao();
        List<ShoppingCar> list = dao.queryBuilder().list();
        factoryContext.close();
        if (list != null && list.size() > 0) {
            if (list.size() > 0) {
                // Removes every entry except the first one.
                for (int i = 1; i < list.size(); i++) {
                    // Each delete opens and closes a separate database helper.
                    new ShoppingCartStore().delete2(ccontext, list.get(i));
                }
            }
            temp = true;
        }
        return temp;
    }


    public void delete2(Context context, ShoppingCar item) {
        DatabaseHelper factoryContext = new DatabaseHelper(context, null);
        DaoMaster context2 = new DaoMaster(factoryContext.getWritableDatabase());
        DaoSession session = context2.newSession();
        ShoppingCarDao dao = session.getShoppingCarDao();
        dao.delete(item);
        factoryContext.close();
    }

    public void update2(Context context, ShoppingCar item) {
        DatabaseHelper factoryContext = new DatabaseHelper(context, null);
        DaoMaster context2 = new DaoMaster(factoryContext.getWritableDatabase());
        DaoSession session = context2.newSession();
        ShoppingCarDao dao = session.getShoppingCarDao();
        dao.update(item);
        factoryContext.close();
    }
}
