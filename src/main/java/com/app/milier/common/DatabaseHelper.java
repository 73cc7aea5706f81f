/*
 * Opens milier.db through greenDAO's generated helper and, on any schema version change, rebuilds
 * every table empty.
 */
package com.app.milier.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.milier.bean.DaoMaster;

/**
 * Opens the app's greenDAO database. A database made at an older schema version is brought to
 * the current one in onUpgrade.
 */
public class DatabaseHelper extends DaoMaster.OpenHelper {

  private static final String DATABASE_NAME = "milier.db";

  /**
   * The schema change from any older version: the tables are made anew in the current layout,
   * so their rows are not kept.
   */
  private static final DbUpgrader RECREATE_TABLES = new DbUpgrader() {
    @Override
    public void upgrade(SQLiteDatabase db) {
      // Dropping with ifExists true tolerates tables absent from the old schema. Creating without
      // IF NOT EXISTS works because every table was just dropped.
      DaoMaster.dropAllTables(db, true);
      DaoMaster.createAllTables(db, false);
    }
  };

  public DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory) {
    super(context, DATABASE_NAME, factory);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // The version numbers are not consulted, so every upgrade path ends the same way.
    RECREATE_TABLES.upgrade(db);
  }
}
