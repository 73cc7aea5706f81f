/*
 * Converts WelcomePicInfo objects to and from rows of the WELCOME_PIC_INFO table on behalf of
 * greenDAO's AbstractDao. Writing goes through bindValues and reading through readKey and the two
 * readEntity forms. A fresh row's id comes back through updateKeyAfterInsert. Six columns share
 * one order, _id first and PATH last, and every method here indexes them by position.
 */
package com.app.milier.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WELCOME_PIC_INFO".
 */
public class WelcomePicInfoDao extends AbstractDao<WelcomePicInfo, Long> {

    public static final String TABLENAME = "WELCOME_PIC_INFO";

    /**
     * Properties of entity WelcomePicInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the cursor offsets used below; the matching statement parameters are
         * one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageUri = new Property(1, String.class, "imageUri", false, "IMAGE_URI");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ValidTime = new Property(3, String.class, "validTime", false, "VALID_TIME");
        public final static Property ExpireTime = new Property(4, String.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
    };


    public WelcomePicInfoDao(DaoConfig config) {
        super(config);
    }

    public WelcomePicInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is TEXT, including the three times, so any ordering by them
        // compares strings, not instants.
        db.execSQL("CREATE TABLE " + constraint + "\"WELCOME_PIC_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMAGE_URI\" TEXT," + // 1: imageUri
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"VALID_TIME\" TEXT," + // 3: validTime
                "\"EXPIRE_TIME\" TEXT," + // 4: expireTime
                "\"PATH\" TEXT);"); // 5: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table with all its rows; ifExists true avoids an error when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WELCOME_PIC_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WelcomePicInfo entity) {
        // Clears what the previous entity bound to this reused statement, so a null field here
        // ends up as NULL and not as a leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Skipping a null id leaves parameter 1 as NULL, which makes SQLite pick the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imageUri = entity.getImageUri();
        if (imageUri != null) {
            stmt.bindString(2, imageUri);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String validTime = entity.getValidTime();
        if (validTime != null) {
            stmt.bindString(4, validTime);
        }
 
        String expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindString(5, expireTime);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WelcomePicInfo readEntity(Cursor cursor, int offset) {
        // Builds a new object from six consecutive columns starting at offset, in constructor
        // order.
        WelcomePicInfo entity = new WelcomePicInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageUri
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // validTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // expireTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // path
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WelcomePicInfo entity, int offset) {
        // Refills an existing object in place, setting null for every NULL column so stale values
        // are not kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageUri(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValidTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpireTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WelcomePicInfo entity, long rowId) {
        // The insert's row id is the _id value, so it is written straight into the object and
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WelcomePicInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Instances are mutable, so the base class may refill them through the setter form of
        // readEntity.
        return true;
    }
    
}
