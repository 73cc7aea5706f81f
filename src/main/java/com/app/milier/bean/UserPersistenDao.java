/*
 * Maps UserPersisten objects to rows of the USER_PERSISTEN SQLite table for greenDAO's
 * AbstractDao. The base class calls bindValues to fill a prepared insert or update statement from
 * an object, readEntity and readKey to turn a cursor row back into one, and updateKeyAfterInsert
 * to hand the new row id to the object. All of these depend on one shared column order, from _id
 * at position 0 to INVITE_CODE at 11. Properties, createTable, bindValues and readEntity must keep
 * that order in step.
 */
package com.app.milier.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_PERSISTEN".
 */
public class UserPersistenDao extends AbstractDao<UserPersisten, Long> {

    public static final String TABLENAME = "USER_PERSISTEN";

    /**
     * Properties of entity UserPersisten.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. Cursor reads use it directly as the offset,
         * while bindValues uses it plus one because statement parameters count from 1. Only Id is
         * marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property Nickcname = new Property(2, String.class, "nickcname", false, "NICKCNAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property IsVip = new Property(4, Boolean.class, "isVip", false, "IS_VIP");
        public final static Property AvatarId = new Property(5, String.class, "avatarId", false, "AVATAR_ID");
        public final static Property MiCoin = new Property(6, Double.class, "miCoin", false, "MI_COIN");
        public final static Property Point = new Property(7, Integer.class, "point", false, "POINT");
        public final static Property IsWechatBinded = new Property(8, Boolean.class, "isWechatBinded", false, "IS_WECHAT_BINDED");
        public final static Property ThirdType = new Property(9, String.class, "thirdType", false, "THIRD_TYPE");
        public final static Property Sex = new Property(10, String.class, "sex", false, "SEX");
        public final static Property InviteCode = new Property(11, String.class, "inviteCode", false, "INVITE_CODE");
    };


    public UserPersistenDao(DaoConfig config) {
        super(config);
    }

    public UserPersistenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on an existing database without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert without an
        // id gets the next free number. Booleans go into INTEGER columns and the coin amount into
        // REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PERSISTEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"NICKCNAME\" TEXT," + // 2: nickcname
                "\"PHONE\" TEXT," + // 3: phone
                "\"IS_VIP\" INTEGER," + // 4: isVip
                "\"AVATAR_ID\" TEXT," + // 5: avatarId
                "\"MI_COIN\" REAL," + // 6: miCoin
                "\"POINT\" INTEGER," + // 7: point
                "\"IS_WECHAT_BINDED\" INTEGER," + // 8: isWechatBinded
                "\"THIRD_TYPE\" TEXT," + // 9: thirdType
                "\"SEX\" TEXT," + // 10: sex
                "\"INVITE_CODE\" TEXT);"); // 11: inviteCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping removes every stored user row; with ifExists false the call throws if the table
        // is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PERSISTEN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserPersisten entity) {
        // The statement is reused from one entity to the next, so old bindings are cleared first.
        // Without this, a field that is null now would be written with the previous entity's value
        // instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null field is simply left unbound, and an unbound parameter is written as NULL. A null
        // id therefore lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String nickcname = entity.getNickcname();
        if (nickcname != null) {
            stmt.bindString(3, nickcname);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        Boolean isVip = entity.getIsVip();
        if (isVip != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(5, isVip ? 1L: 0L);
        }
 
        String avatarId = entity.getAvatarId();
        if (avatarId != null) {
            stmt.bindString(6, avatarId);
        }
 
        Double miCoin = entity.getMiCoin();
        if (miCoin != null) {
            stmt.bindDouble(7, miCoin);
        }
 
        Integer point = entity.getPoint();
        if (point != null) {
            stmt.bindLong(8, point);
        }
 
        Boolean isWechatBinded = entity.getIsWechatBinded();
        if (isWechatBinded != null) {
            stmt.bindLong(9, isWechatBinded ? 1L: 0L);
        }
 
        String thirdType = entity.getThirdType();
        if (thirdType != null) {
            stmt.bindString(10, thirdType);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(11, sex);
        }
 
        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(12, inviteCode);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. It is not 0 when the
        // row comes from a query that selects other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserPersisten readEntity(Cursor cursor, int offset) {
        // Values follow the constructor's column order. Booleans read with getShort count any
        // non-zero value as true, so a stored 1 reads back as true and 0 as false.
        UserPersisten entity = new UserPersisten( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickcname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isVip
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatarId
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // miCoin
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // point
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isWechatBinded
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thirdType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sex
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // inviteCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserPersisten entity, int offset) {
        // Overwrites every field of an existing object, setting to null each field whose column is
        // NULL, so nothing from its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNickcname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsVip(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setAvatarId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMiCoin(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setPoint(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsWechatBinded(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setThirdType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSex(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInviteCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserPersisten entity, long rowId) {
        // Because _id is the row id, the rowId SQLite returns for the insert is the key itself.
        // For example, an insert that receives row id 7 leaves the object with id 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserPersisten entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true tells the base class that instances can be changed in place, which the setter form
        // of readEntity needs.
        return true;
    }
    
}
