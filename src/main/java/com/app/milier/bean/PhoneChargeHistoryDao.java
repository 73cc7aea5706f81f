/*
 * Converts PhoneChargeHistory objects to rows of PHONE_CHARGE_HISTORY and back for greenDAO.
 * Ordinals 0 to 2 in Properties, the table text, bindValues and readEntity must agree, and
 * parameters are bound one position higher. The id key is assigned by SQLite on insert and copied
 * back by updateKeyAfterInsert.
 */
package com.app.milier.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PHONE_CHARGE_HISTORY".
 */
public class PhoneChargeHistoryDao extends AbstractDao<PhoneChargeHistory, Long> {

    public static final String TABLENAME = "PHONE_CHARGE_HISTORY";

    /**
     * Properties of entity PhoneChargeHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNum = new Property(1, String.class, "phoneNum", false, "PHONE_NUM");
        /**
         * lastUseTime is a Long, so it travels through an INTEGER column with bindLong and
         * getLong, with no Date conversion.
         */
        public final static Property LastUseTime = new Property(2, Long.class, "lastUseTime", false, "LAST_USE_TIME");
    };


    public PhoneChargeHistoryDao(DaoConfig config) {
        super(config);
    }

    public PhoneChargeHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE_CHARGE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PHONE_NUM\" TEXT," + // 1: phoneNum
                "\"LAST_USE_TIME\" INTEGER);"); // 2: lastUseTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_CHARGE_HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PhoneChargeHistory entity) {
        // Clears earlier bindings so a null phoneNum or lastUseTime is written as NULL rather than
        // as a value left from a previous use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter numbers run one above the ordinals: id is 1, phoneNum 2, lastUseTime 3.
            // Leaving id unbound lets SQLite choose the row id.
            stmt.bindLong(1, id);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(2, phoneNum);
        }
 
        Long lastUseTime = entity.getLastUseTime();
        if (lastUseTime != null) {
            stmt.bindLong(3, lastUseTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, offset plus 0; a NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhoneChargeHistory readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order of id, phoneNum, lastUseTime; the two Long
        // positions could be swapped without a compile error.
        PhoneChargeHistory entity = new PhoneChargeHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNum
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // lastUseTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhoneChargeHistory entity, int offset) {
        // Overwrites all three fields of an existing object from the same cursor positions as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastUseTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PhoneChargeHistory entity, long rowId) {
        // Copies the row id SQLite assigned into id and returns it as the key; for example, after
        // four earlier inserts into a fresh table with no deletes, this is 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhoneChargeHistory entity) {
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
