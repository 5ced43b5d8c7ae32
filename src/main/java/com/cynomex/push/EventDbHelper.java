/*
 * Opens a local SQLite database at schema version 1 whose one table maps a text mac key to an
 * event_id, and keeps the EventDatabase passed to it in a package-visible field.
 */
package com.cynomex.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import unnamed.EventDatabase;

/**
 * Opens "alo_cynomex_all.db" at schema version 1. It holds the EventDatabase passed in.
 */
public class EventDbHelper extends SQLiteOpenHelper {
   final EventDatabase store;

   public EventDbHelper(EventDatabase db, Context ctx) {
      super(ctx, "alo_cynomex_all.db", null, 1);
      store = db;
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      // mac is the primary key, so a second row with the same mac fails to insert.
      db.execSQL("CREATE TABLE me (mac TEXT PRIMARY KEY,event_id TEXT)");
      db.execSQL("CREATE INDEX index_mac ON me (mac ASC)");
   }

   /**
    * Version changes leave the existing schema untouched, because this method does nothing.
    */
   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
}
