/*
 * Maps DeviceInfo objects to rows of DEVICE_INFO and back for greenDAO's AbstractDao. Columns have
 * fixed positions 0 to 8, shared by Properties, the CREATE TABLE text, bindValues and both
 * readEntity methods, so a column change must be made in all of them together. Writing goes from
 * the entity through bindValues into a SQLiteStatement, and reading goes from a cursor through
 * readEntity. After an insert, updateKeyAfterInsert copies the row id into the entity, so the Long
 * id key is filled in by SQLite when it is left unbound.
 */
package com.app.milier.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_INFO".
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must match the column's position in the table and in the cursor.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IMEI = new Property(1, String.class, "IMEI", false, "IMEI");
        public final static Property AppVersion = new Property(2, String.class, "appVersion", false, "APP_VERSION");
        public final static Property AndroidVersion = new Property(3, String.class, "androidVersion", false, "ANDROID_VERSION");
        public final static Property DeviceName = new Property(4, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property Others = new Property(5, String.class, "others", false, "OTHERS");
        public final static Property ChannelId = new Property(6, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property IMSI = new Property(7, String.class, "IMSI", false, "IMSI");
        public final static Property IccId = new Property(8, String.class, "iccId", false, "ICC_ID");
    };


    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }

    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table; with false, execSQL throws if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMEI\" TEXT," + // 1: IMEI
                "\"APP_VERSION\" TEXT," + // 2: appVersion
                "\"ANDROID_VERSION\" TEXT," + // 3: androidVersion
                "\"DEVICE_NAME\" TEXT," + // 4: deviceName
                "\"OTHERS\" TEXT," + // 5: others
                "\"CHANNEL_ID\" TEXT," + // 6: channelId
                "\"IMSI\" TEXT," + // 7: IMSI
                "\"ICC_ID\" TEXT);"); // 8: iccId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Same switch for DROP: with ifExists false, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Resets every parameter to NULL first. Null fields are skipped below, and without the
        // reset such a parameter would keep whatever value an earlier use of the statement bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one above the column ordinal: id is column 0 and parameter
            // 1, iccId is column 8 and parameter 9. A null id stays unbound, so the _id INTEGER
            // PRIMARY KEY column receives a new row id from SQLite.
            stmt.bindLong(1, id);
        }
 
        String IMEI = entity.getIMEI();
        if (IMEI != null) {
            stmt.bindString(2, IMEI);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(3, appVersion);
        }
 
        String androidVersion = entity.getAndroidVersion();
        if (androidVersion != null) {
            stmt.bindString(4, androidVersion);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(5, deviceName);
        }
 
        String others = entity.getOthers();
        if (others != null) {
            stmt.bindString(6, others);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(7, channelId);
        }
 
        String IMSI = entity.getIMSI();
        if (IMSI != null) {
            stmt.bindString(8, IMSI);
        }
 
        String iccId = entity.getIccId();
        if (iccId != null) {
            stmt.bindString(9, iccId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0 the key is
        // column 0, and with offset 9 it is column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Builds a new object column by column; isNull is checked first so a NULL id yields a Java
        // null rather than the 0 that getLong would return.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // IMEI
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appVersion
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // androidVersion
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // others
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // channelId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // IMSI
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // iccId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // form, overwriting every field, including those the row holds as NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIMEI(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAndroidVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOthers(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannelId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIMSI(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIccId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // rowId is the value SQLite gave the _id column, e.g. 1 for the first insert into an empty
        // table; storing it makes the entity carry its own key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity and an entity not yet inserted both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
