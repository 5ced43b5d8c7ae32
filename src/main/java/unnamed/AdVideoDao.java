/*
 * Stores ad video records in one SQLite table, keyed by the ctv_id column, and tracks when each
 * was first played since its last reset. A caller gets the shared instance, calls initialize with
 * a Context, then openDatabase, and only then the other methods, because every query and write
 * goes through the database field that openDatabase sets. saveAdVideo inserts or updates a row.
 * markPlayed stamps the played column with the current time once. syncAdVideos deletes rows absent
 * from a fresh list and resets played to -1 once the stored time is older than
 * AdVideoView.defaultDuration. Reads turn each row back into an AdVideoModel through fromCursor.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vm5.advideo.model.AdVideoModel;
import com.vm5.advideo.view.AdVideoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.PriorityQueue;

public final class AdVideoDao
{
  private static String tag = "AdVideoDatabase";
  /**
   * Single shared instance, created on the first getInstance call; initialize and openDatabase
   * configure it afterwards.
   */
  private static AdVideoDao instance = null;
  private Context context;
  /**
   * Projection used by every full-row query. fromCursor reads columns by their position in this
   * array, so reordering or inserting entries shifts every mapped field.
   */
  private String[] columns = { "_id", "ctv_id", "cmp_id", "bannerVideoUrl", "contentVideoUrl", "played", "priority", "backgroundUrl", "detail", "referer", "contentDownloadedPath", "bannerDownloadedPath", "backgroundDownloadPath", "name", "ad_video_ratio", "content_type", "sid" };
  private AdVideoDbHelper dbHelper;
  /**
   * Null until openDatabase runs.
   */
  private SQLiteDatabase database;
  /**
   * Projection for played-time lookups, so those queries read one column only.
   */
  private String[] playedColumns = { "played" };

  public static AdVideoDao getInstance()
  {
    if (instance == null) {
      instance = new AdVideoDao();
    }
    return instance;
  }

  /**
   * Maps the row at the cursor's current position by column index, in the order of the columns
   * array. Index 1 (ctv_id) goes to setAdId, 6 (priority) to setSortOrder, 16 (sid) to
   * setCoverUrl, and so on, while index 0 (_id) is skipped. The cursor must have been queried with
   * that projection; a null cursor yields null.
   */
  private static AdVideoModel fromCursor(Cursor paramCursor)
  {
    if (paramCursor == null) {
      return null;
    }
    AdVideoModel localAdVideoModel = new AdVideoModel();
    localAdVideoModel.setAdId(paramCursor.getString(1));
    localAdVideoModel.setTitle(paramCursor.getString(2));
    localAdVideoModel.setImageUrl(paramCursor.getString(3));
    localAdVideoModel.setLandingUrl(paramCursor.getString(4));
    localAdVideoModel.setHeight(paramCursor.getInt(5));
    localAdVideoModel.setSortOrder(paramCursor.getInt(6));
    localAdVideoModel.setClickUrl(paramCursor.getString(7));
    localAdVideoModel.setPackageName(paramCursor.getString(8));
    localAdVideoModel.setAppName(paramCursor.getString(9));
    localAdVideoModel.markContentDownloaded(paramCursor.getString(10));
    localAdVideoModel.setLocalPath(paramCursor.getString(11));
    localAdVideoModel.setBackgroundPath(paramCursor.getString(12));
    localAdVideoModel.setTrackingUrl(paramCursor.getString(13));
    localAdVideoModel.setRatio(paramCursor.getString(14));
    localAdVideoModel.setContentType(paramCursor.getInt(15));
    localAdVideoModel.setCoverUrl(paramCursor.getString(16));
    return localAdVideoModel;
  }

  /**
   * Returns the played value of the row whose ctv_id matches the model's ad id: a millisecond
   * timestamp written by markPlayed, or -1 for an unplayed row. It also returns -1 for a null
   * model, when no row matches, or when the query throws. With several matching rows the loop
   * keeps the last one.
   */
  private long getPlayedTime(AdVideoModel paramAdVideoModel)
  {
    long l = -1L;
    Cursor localCursor = null;
    if (paramAdVideoModel != null)
    {
      new ArrayList();
      try
      {
        localCursor = this.database.query(AdVideoDbHelper.tableName, this.playedColumns, "ctv_id=?", new String[] { paramAdVideoModel.getAdId() }, null, null, null);
        localCursor.moveToFirst();
        while (!localCursor.isAfterLast())
        {
          l = localCursor.getLong(localCursor.getColumnIndex("played"));
          localCursor.moveToNext();
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      finally
      {
        // Closed in finally so the cursor is released whether the loop finishes or throws.
        if (localCursor != null) {
          localCursor.close();
        }
      }
      return l;
    }
    String str = tag;
    return -1L;
  }

  /**
   * Loads every row as a model, ordered by _id ascending. If the query or a row mapping throws,
   * the rows read so far are returned and the error is only printed.
   */
  private ArrayList<AdVideoModel> queryAll()
  {
    String str = tag;
    ArrayList localArrayList = new ArrayList();
    Cursor localCursor = null;
    try
    {
      localCursor = this.database.query(AdVideoDbHelper.tableName, this.columns, null, null, null, null, "_id ASC");
      localCursor.moveToFirst();
      while (!localCursor.isAfterLast())
      {
        localArrayList.add(fromCursor(localCursor));
        localCursor.moveToNext();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return localArrayList;
  }

  /**
   * Same lookup as the private overload but keyed by a raw ad id; an empty id returns -1 without
   * querying. saveAdVideo uses it to decide whether the sid may be overwritten.
   */
  public final long getPlayedTime(String paramString)
  {
    long l = -1L;
    if (!paramString.equals(""))
    {
      new ArrayList();
      Cursor localCursor = null;
      try
      {
        localCursor = this.database.query(AdVideoDbHelper.tableName, this.playedColumns, "ctv_id=?", new String[] { paramString }, null, null, null);
        localCursor.moveToFirst();
        while (!localCursor.isAfterLast())
        {
          l = localCursor.getLong(localCursor.getColumnIndex("played"));
          localCursor.moveToNext();
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      finally
      {
        if (localCursor != null) {
          localCursor.close();
        }
      }
      return l;
    }
    return -1L;
  }

  /**
   * Must run before openDatabase, which needs the helper created here. Calling it again replaces
   * the helper but leaves an already opened database field as it was.
   */
  public final void initialize(Context paramContext)
  {
    this.context = paramContext;
    this.dbHelper = new AdVideoDbHelper(this.context);
  }

  /**
   * Upserts one ad by ctv_id. A new row gets played = -1 so it counts as unplayed, while an
   * existing row has its descriptive columns rewritten but keeps its played value, so a later save
   * never undoes markPlayed. Any exception is printed and swallowed, and the lookup cursor is
   * closed in every case.
   */
  public final void saveAdVideo(AdVideoModel paramAdVideoModel)
  {
    Object localObject1 = tag;
    localObject1 = "addAdVideo = " + paramAdVideoModel.getAdId();
    Object localObject2 = tag;
    localObject2 = "add " + paramAdVideoModel.getTrackingUrl() + "to database";
    // Only the row count of this lookup is used, to choose between insert and update.
    Cursor localCursor = this.database.rawQuery("SELECT * FROM " + AdVideoDbHelper.tableName + " WHERE ctv_id is ?", new String[] { String.valueOf(paramAdVideoModel.getAdId()) });
    try
    {
      int i = localCursor.getCount();
      // Zero matches means the ad is new. Example: saving ad id A twice inserts on the first call
      // and takes the update branch on the second.
      if (i == 0)
      {
        try
        {
          localObject1 = new ContentValues();
          ((ContentValues)localObject1).put("ctv_id", paramAdVideoModel.getAdId());
          ((ContentValues)localObject1).put("cmp_id", paramAdVideoModel.getTitle());
          ((ContentValues)localObject1).put("bannerVideoUrl", paramAdVideoModel.getImageUrl());
          ((ContentValues)localObject1).put("detail", paramAdVideoModel.getPackageName());
          ((ContentValues)localObject1).put("referer", paramAdVideoModel.getAppName());
          ((ContentValues)localObject1).put("contentVideoUrl", paramAdVideoModel.getLandingUrl());
          ((ContentValues)localObject1).put("backgroundUrl", paramAdVideoModel.getClickUrl());
          ((ContentValues)localObject1).put("played", Integer.valueOf(-1));
          ((ContentValues)localObject1).put("name", paramAdVideoModel.getTrackingUrl());
          ((ContentValues)localObject1).put("ad_video_ratio", paramAdVideoModel.getRatio());
          ((ContentValues)localObject1).put("backgroundDownloadPath", paramAdVideoModel.getBackgroundPath());
          ((ContentValues)localObject1).put("contentDownloadedPath", paramAdVideoModel.getContentPath());
          ((ContentValues)localObject1).put("bannerDownloadedPath", paramAdVideoModel.getLocalPath());
          ((ContentValues)localObject1).put("priority", Integer.valueOf(paramAdVideoModel.getSortOrder()));
          ((ContentValues)localObject1).put("content_type", Integer.valueOf(paramAdVideoModel.getContentType()));
          ((ContentValues)localObject1).put("sid", paramAdVideoModel.getCoverUrl());
          // The new row is written as a single statement, outside any transaction.
          this.database.insert(AdVideoDbHelper.tableName, null, (ContentValues)localObject1);
          localObject1 = tag;
          localObject1 = "New ! " + paramAdVideoModel.getAdId() + " add it!";
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
        }
      }
      else
      {
        localObject1 = tag;
        Object localObject3 = paramAdVideoModel.getAdId() + " already have it! updating";
        // These update values leave out ctv_id and played, so the key and the play timestamp stay
        // as stored.
        localObject3 = new ContentValues();
        ((ContentValues)localObject3).put("cmp_id", paramAdVideoModel.getTitle());
        ((ContentValues)localObject3).put("bannerVideoUrl", paramAdVideoModel.getImageUrl());
        ((ContentValues)localObject3).put("detail", paramAdVideoModel.getPackageName());
        ((ContentValues)localObject3).put("referer", paramAdVideoModel.getAppName());
        ((ContentValues)localObject3).put("contentVideoUrl", paramAdVideoModel.getLandingUrl());
        ((ContentValues)localObject3).put("backgroundUrl", paramAdVideoModel.getClickUrl());
        ((ContentValues)localObject3).put("name", paramAdVideoModel.getTrackingUrl());
        ((ContentValues)localObject3).put("ad_video_ratio", paramAdVideoModel.getRatio());
        ((ContentValues)localObject3).put("backgroundDownloadPath", paramAdVideoModel.getBackgroundPath());
        ((ContentValues)localObject3).put("contentDownloadedPath", paramAdVideoModel.getContentPath());
        ((ContentValues)localObject3).put("bannerDownloadedPath", paramAdVideoModel.getLocalPath());
        ((ContentValues)localObject3).put("priority", Integer.valueOf(paramAdVideoModel.getSortOrder()));
        ((ContentValues)localObject3).put("content_type", Integer.valueOf(paramAdVideoModel.getContentType()));
        // the sid is only overwritten while the ad has not been played yet
        if (getPlayedTime(paramAdVideoModel.getAdId()) == -1L)
        {
          localObject1 = tag;
          ((ContentValues)localObject3).put("sid", paramAdVideoModel.getCoverUrl());
        }
        else
        {
          localObject2 = tag;
        }
        // endTransaction in finally commits the update only when setTransactionSuccessful was
        // reached; otherwise it rolls back.
        this.database.beginTransaction();
        try
        {
          this.database.update(AdVideoDbHelper.tableName, (ContentValues)localObject3, "ctv_id=?", new String[] { paramAdVideoModel.getAdId() });
          this.database.setTransactionSuccessful();
        }
        finally
        {
          this.database.endTransaction();
        }
      }
    }
    catch (Exception localException2)
    {
      localException2.printStackTrace();
      return;
    }
    finally
    {
      // Closes the lookup cursor on every path, including the return from the catch.
      localCursor.close();
    }
  }

  // Deletes stored ads missing from the given list and resets the played time of expired ones
  public final void syncAdVideos(ArrayList<AdVideoModel> paramArrayList)
  {
    // The snapshot is read before the transaction begins. Whether a stored ad is kept is decided
    // by the list's contains, which uses AdVideoModel's equals.
    ArrayList localArrayList = queryAll();
    // Outer transaction: all deletes and resets commit together when the loop completes. An
    // exception propagates to the caller and rolls back every change made by this call.
    this.database.beginTransaction();
    try
    {
      Iterator localIterator = localArrayList.iterator();
      while (localIterator.hasNext())
      {
        AdVideoModel localAdVideoModel = (AdVideoModel)localIterator.next();
        if (!paramArrayList.contains(localAdVideoModel))
        {
          this.database.delete(AdVideoDbHelper.tableName, "ctv_id=?", new String[] { localAdVideoModel.getAdId() });
          continue;
        }
        // Compares elapsed milliseconds with AdVideoView.defaultDuration. Example with a duration
        // of 60000: played at 1000 and now 70000 gives 69000, so played is reset to -1. An
        // unplayed row stores -1, so its difference is now + 1, and it is rewritten to -1 again
        // whenever that exceeds the duration.
        if (System.currentTimeMillis() - getInstance().getPlayedTime(localAdVideoModel) > AdVideoView.defaultDuration)
        {
          ContentValues localContentValues = new ContentValues();
          localContentValues.put("played", Integer.valueOf(-1));
          // Begins a transaction nested in the outer one; its update becomes permanent only when
          // the outer transaction ends successfully.
          this.database.beginTransaction();
          try
          {
            this.database.update(AdVideoDbHelper.tableName, localContentValues, "ctv_id =?", new String[] { localAdVideoModel.getAdId() });
            this.database.setTransactionSuccessful();
          }
          finally
          {
            this.database.endTransaction();
          }
          String str = tag;
          str = "Resetting Ad " + localAdVideoModel.getTrackingUrl() + " played value to -1";
        }
      }
      // Marks the whole sync successful so the finally block commits it.
      this.database.setTransactionSuccessful();
    }
    finally
    {
      this.database.endTransaction();
    }
  }

  /**
   * Opens or creates the database through the helper, which runs onCreate, onUpgrade or
   * onDowngrade as the stored version requires. initialize must have been called first, or
   * dbHelper is null.
   */
  public final void openDatabase()
  {
    String str = tag;
    this.database = this.dbHelper.getWritableDatabase();
  }

  /**
   * Stamps the current time into played only while the row still holds -1, so the first play is
   * kept. Calling it at time 5000 and again at 9000 leaves 5000 until syncAdVideos resets the
   * value. An ad with no row is left unchanged.
   */
  public final void markPlayed(AdVideoModel paramAdVideoModel)
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("played", Long.valueOf(System.currentTimeMillis()));
    this.database.beginTransaction();
    try
    {
      this.database.update(AdVideoDbHelper.tableName, localContentValues, "ctv_id=? AND played = -1", new String[] { paramAdVideoModel.getAdId() });
      this.database.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.database.endTransaction();
    }
  }

  /**
   * Reads all rows sorted by priority ascending into a PriorityQueue with no comparator. The order
   * in which the queue hands out models therefore comes from AdVideoModel's natural ordering, not
   * from the SQL sort. On an exception, the models read so far are returned.
   */
  public final PriorityQueue queryByPriority()
  {
    PriorityQueue localPriorityQueue = new PriorityQueue();
    String str = tag;
    Cursor localCursor = null;
    try
    {
      localCursor = this.database.query(AdVideoDbHelper.tableName, this.columns, null, null, null, null, "priority ASC");
      localCursor.moveToFirst();
      while (!localCursor.isAfterLast())
      {
        localPriorityQueue.offer(fromCursor(localCursor));
        localCursor.moveToNext();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return localPriorityQueue;
  }
}
