/*
 * Ties six greenDAO DAOs into one SQLite schema at version 2. createAllTables and dropAllTables
 * run each DAO's own table statements on a given database. OpenHelper hooks table creation into
 * Android's SQLiteOpenHelper lifecycle. The constructor registers every DAO class, so its config
 * ends up in daoConfigMap. Every session made by newSession shares that map and the master's
 * database, so a master is built once per open database and sessions are taken from it.
 */
package com.app.milier.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the base master; raising it makes SQLiteOpenHelper
     * call onUpgrade for a database stored under a lower version.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO builds only its own table, so a DAO added to the schema needs a matching line
        // here, in dropAllTables and in the constructor below.
        UserPersistenDao.createTable(db, ifNotExists);
        ShoppingCarDao.createTable(db, ifNotExists);
        PhoneChargeHistoryDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        UploadInfoDao.createTable(db, ifNotExists);
        WelcomePicInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserPersistenDao.dropTable(db, ifExists);
        ShoppingCarDao.dropTable(db, ifExists);
        PhoneChargeHistoryDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
        UploadInfoDao.dropTable(db, ifExists);
        WelcomePicInfoDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because SQLiteOpenHelper's onUpgrade is abstract and not implemented here, so
     * every concrete helper must decide how to move an older schema version forward.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // SQLiteOpenHelper calls onCreate only for a database that has no version yet, so the
            // tables are created without IF NOT EXISTS.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserPersistenDao.class);
        registerDaoClass(ShoppingCarDao.class);
        registerDaoClass(PhoneChargeHistoryDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(UploadInfoDao.class);
        registerDaoClass(WelcomePicInfoDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
