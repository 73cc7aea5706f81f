/*
 * Checks the upgrade path of the app's database. It writes a version-1 milier.db by hand with a
 * different SHOPPING_CAR layout. It then uses ShoppingCartStore, which must open that file, insert
 * a cart row and read it back. The asserts require that only the new row remains and that
 * DatabaseHelper then reports DaoMaster.SCHEMA_VERSION.
 */
package com.app.milier.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.milier.bean.DaoMaster;
import com.app.milier.bean.ShoppingCar;
import com.app.milier.repository.ShoppingCartStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void databaseOfAnOlderSchemaVersionOpensWithTheCurrentTables() {
        Context context = RuntimeEnvironment.getApplication();
        // A version-1 database whose cart table has another layout and holds a row.
        context.deleteDatabase("milier.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("milier.db"), null);
        old.execSQL("CREATE TABLE SHOPPING_CAR (_id INTEGER PRIMARY KEY, TITLE TEXT)");
        old.execSQL("INSERT INTO SHOPPING_CAR (TITLE) VALUES (?)", new Object[] {"old"});
        // The next open sees this version and must bring the file up to DaoMaster.SCHEMA_VERSION.
        old.setVersion(1);
        old.close();

        ShoppingCartStore store = new ShoppingCartStore();
        ShoppingCar car = new ShoppingCar();
        car.setProductPeriodId("p1");
        store.insert(context, car);

        List<ShoppingCar> cars = store.queryAll(context);
        // Exactly one row means the hand-written "old" row is not carried into the table that
        // queryAll reads.
        assertEquals(1, cars.size());
        assertEquals("p1", cars.get(0).getProductPeriodId());
        SQLiteDatabase db = new DatabaseHelper(context, null).getReadableDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        db.close();
    }
}
