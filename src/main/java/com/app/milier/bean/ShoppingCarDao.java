/*
 * Maps ShoppingCar objects to rows of SHOPPING_CAR and back for greenDAO, using the
 * caller-supplied productPeriodId as a String key. Ordinals 0 to 5 are shared by Properties, the
 * table text, bindValues and both readEntity forms. Nullable columns are guarded with isNull or
 * null checks, while the NOT NULL columns (key, leftTime, selectState) are bound and read
 * directly. The boolean selectState is stored as an INTEGER of 1 or 0.
 */
package com.app.milier.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SHOPPING_CAR".
 */
public class ShoppingCarDao extends AbstractDao<ShoppingCar, String> {

    public static final String TABLENAME = "SHOPPING_CAR";

    /**
     * Properties of entity ShoppingCar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag sits on this String property, so the table has no _id column and
         * keys are never generated.
         */
        public final static Property ProductPeriodId = new Property(0, String.class, "productPeriodId", true, "PRODUCT_PERIOD_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ProductCoverPicUri = new Property(2, String.class, "productCoverPicUri", false, "PRODUCT_COVER_PIC_URI");
        public final static Property ProductNum = new Property(3, Integer.class, "productNum", false, "PRODUCT_NUM");
        public final static Property LeftTime = new Property(4, int.class, "leftTime", false, "LEFT_TIME");
        public final static Property SelectState = new Property(5, boolean.class, "selectState", false, "SELECT_STATE");
    };


    public ShoppingCarDao(DaoConfig config) {
        super(config);
    }

    public ShoppingCarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PRODUCT_PERIOD_ID is TEXT PRIMARY KEY NOT NULL, so a second row with an existing id
        // violates the key constraint; LEFT_TIME and SELECT_STATE are NOT NULL, matching their
        // primitive Java fields.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_CAR\" (" + //
                "\"PRODUCT_PERIOD_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: productPeriodId
                "\"TITLE\" TEXT," + // 1: title
                "\"PRODUCT_COVER_PIC_URI\" TEXT," + // 2: productCoverPicUri
                "\"PRODUCT_NUM\" INTEGER," + // 3: productNum
                "\"LEFT_TIME\" INTEGER NOT NULL ," + // 4: leftTime
                "\"SELECT_STATE\" INTEGER NOT NULL );"); // 5: selectState
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_CAR\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ShoppingCar entity) {
        stmt.clearBindings();
        // Bound without a null check, so productPeriodId must be non-null; Android's bindString
        // rejects a null value.
        stmt.bindString(1, entity.getProductPeriodId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String productCoverPicUri = entity.getProductCoverPicUri();
        if (productCoverPicUri != null) {
            stmt.bindString(3, productCoverPicUri);
        }
 
        Integer productNum = entity.getProductNum();
        if (productNum != null) {
            // The Integer productNum is widened to long for bindLong, e.g. 3 is bound as 3L.
            stmt.bindLong(4, productNum);
        }
        stmt.bindLong(5, entity.getLeftTime());
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(6, entity.getSelectState() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the String key at offset plus 0; a NULL there gives null, though the column itself
        // is declared NOT NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShoppingCar readEntity(Cursor cursor, int offset) {
        // Columns 0, 4 and 5 are read without isNull checks because the table declares them NOT
        // NULL; column 3 maps NULL to a null productNum rather than 0.
        ShoppingCar entity = new ShoppingCar( //
            cursor.getString(offset + 0), // productPeriodId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productCoverPicUri
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // productNum
            cursor.getInt(offset + 4), // leftTime
            cursor.getShort(offset + 5) != 0 // selectState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShoppingCar entity, int offset) {
        entity.setProductPeriodId(cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductCoverPicUri(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLeftTime(cursor.getInt(offset + 4));
        // Same rule as the constructor form: any non-zero short, e.g. 1, gives true, and 0 gives
        // false.
        entity.setSelectState(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ShoppingCar entity, long rowId) {
        // rowId is ignored because the key is the String productPeriodId the entity already holds;
        // the entity is left unchanged.
        return entity.getProductPeriodId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ShoppingCar entity) {
        if(entity != null) {
            return entity.getProductPeriodId();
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
