/*
 * Creates and versions the SQLite database that holds the ad video table. The schema is built once
 * in the static block, and onCreate runs it on a fresh database. Both onUpgrade and onDowngrade
 * drop the table and run it again, so any change of databaseVersion discards every stored row.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AdVideoDbHelper extends SQLiteOpenHelper
{
  private static String databaseName;
  private static int databaseVersion;
  private static final String dropTableSql;
  public static String tableName;
  private static final String updateTableSql;

  static
  {
    databaseName = "vm5_advideo";
    tableName = "advideo_table";
    // Changing this number makes the next open call onUpgrade or onDowngrade, which wipes the
    // table.
    databaseVersion = 7;
    // Holds the CREATE TABLE statement; the DAO's columns array and ContentValues keys must use
    // these same column names.
    updateTableSql = "CREATE TABLE " + tableName + "( " + "_id" + " INTEGER PRIMARY KEY, " + "ctv_id" + " TEXT," + "cmp_id" + " TEXT," + "bannerVideoUrl" + " TEXT," + "contentVideoUrl" + " INTEGER," + "played" + " INTEGER," + "priority" + " INTEGER," + "backgroundUrl" + " TEXT," + "detail" + " TEXT," + "referer" + " TEXT," + "contentDownloadedPath" + " TEXT," + "bannerDownloadedPath" + " TEXT," + "backgroundDownloadPath" + " TEXT," + "name" + " TEXT," + "ad_video_ratio" + " TEXT," + "content_type" + " INTEGER," + "sid" + " TEXT" + ");";
    dropTableSql = "DROP TABLE IF EXISTS " + tableName + ";";
  }

  public AdVideoDbHelper(Context paramContext)
  {
    super(paramContext, databaseName, null, databaseVersion);
  }

  public final synchronized void close()
  {
    super.close();
  }

  public final void onCreate(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL(updateTableSql);
  }

  /**
   * Drops and recreates the table, as an upgrade does.
   */
  public final void onDowngrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
  {
    paramSQLiteDatabase.execSQL(dropTableSql);
    paramSQLiteDatabase.execSQL(updateTableSql);
  }

  public final void onOpen(SQLiteDatabase paramSQLiteDatabase)
  {
    super.onOpen(paramSQLiteDatabase);
  }

  public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
  {
    paramSQLiteDatabase.execSQL(dropTableSql);
    paramSQLiteDatabase.execSQL(updateTableSql);
  }
}
