/*
 * Package-private contract for code that receives a SQLiteDatabase to upgrade.
 */
package com.app.milier.common;

import android.database.sqlite.SQLiteDatabase;

interface DbUpgrader {

  void upgrade(SQLiteDatabase db);
}
