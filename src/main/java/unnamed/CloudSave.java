/*
 * Keeps a save file in a Parse cloud row. Each key is cached in int, string and boolean maps the
 * first time it is read, so later reads never go back to the row. self() clears the caches and
 * starts an async lookup whose callback sets cloudObject. Until that happens, reads fall back to
 * defaults and writes only update the caches and log. Each write touches the cache and the row
 * only when the value changes, and it marks the file dirty. saveToCloud then pushes the row with
 * saveEventually.
 */
package unnamed;

import com.parse.ParseQuery;
import com.welmelor.lib.YoActivity;

public final class CloudSave extends SaveFile
{
	/**
	 * Always true after construction here, so ints and booleans are written to the row as text and
	 * parsed back from text on read.
	 */
	private boolean stringMode;

	public CloudSave(String paramString)
	{
		super(paramString);
		this.stringMode = true;
	}

	@Override
	public final int getInt(String paramString)
	{
		return getIntOr(paramString, 0);
	}

	@Override
	protected final synchronized void saveToCloud()
	{
		if (this.cloudObject != null)
			this.cloudObject.saveEventually(this.cloudCallback);
		else
			logError("[ERROR] : no cloud save object!!!");
	}

	@Override
	public final void put(String paramString, int paramInt)
	{
		// Only a changed value marks the file dirty. An absent key is first cached as 0, so
		// put(key, 0) on it writes nothing.
		if (getIntOr(paramString, 0) != paramInt)
		{
			this.dirty = true;
			this.intValues.put(paramString, new MaskedInteger(paramInt));
			if (this.cloudObject != null)
			{
				if (this.stringMode)
					this.cloudObject.put(paramString, "" + paramInt);
				else
					this.cloudObject.put(paramString, Integer.valueOf(paramInt));
			}
			else
				logError("[ERROR] : no cloud save object!!!");
		}
	}

	@Override
	public final void put(String paramString, MaskedInteger paramMaskedInteger)
	{
		// Unwraps the masked value and goes through the int path, so the same change check
		// applies.
		put(paramString, paramMaskedInteger.read().intValue());
	}

	@Override
	public final void put(String paramString1, String paramString2)
	{
		// getStringOr caches its result, so an unseen key is stored as "" when the row is missing.
		// Putting "" on such a key then writes nothing.
		String str = getStringOr(paramString1, "");
		if ((str == null) || (!str.equals(paramString2)))
		{
			this.dirty = true;
			this.stringValues.put(paramString1, paramString2);
			if (this.cloudObject != null)
				this.cloudObject.put(paramString1, paramString2);
			else
				logError("[ERROR] : no cloud save object!!!");
		}
	}

	@Override
	public final void put(String paramString, boolean paramBoolean)
	{
		// As with ints, a key never read is cached as false first, so put(key, false) on it
		// changes nothing.
		if (getBoolean(paramString, false) != paramBoolean)
		{
			this.dirty = true;
			this.boolValues.put(paramString, Boolean.valueOf(paramBoolean));
			if (this.cloudObject != null)
			{
				if (this.stringMode)
					this.cloudObject.put(paramString, "" + paramBoolean);
				else
					this.cloudObject.put(paramString, Boolean.valueOf(paramBoolean));
			}
			else
				logError("[ERROR] : no cloud save object!!!");
		}
	}

	@Override
	public final int getIntOr(String paramString, int paramInt)
	{
		// The row is read only on a cache miss. After that the cached value is returned, even if
		// the row changes, until clearAll empties the maps.
		if (!this.intValues.containsKey(paramString))
		{
			if (this.cloudObject != null)
			{
				if (this.stringMode)
				{
					String str = this.cloudObject.getString(paramString);
					// Missing text falls back to the default; present text goes to the
					// MaskedInteger string constructor.
					if (str == null)
						this.intValues.put(paramString, new MaskedInteger(paramInt));
					else
						this.intValues.put(paramString, new MaskedInteger(str));
				}
				else
				{
					// ParseObject.getInt returns 0 for an absent key, so the default is not used
					// in this branch.
					int i = this.cloudObject.getInt(paramString);
					this.intValues.put(paramString, new MaskedInteger(i));
				}
			}
			else
				this.intValues.put(paramString, new MaskedInteger(paramInt));
		}
		return this.intValues.get(paramString).read();
	}

	@Override
	protected final synchronized SaveFile self()
	{
		// With no network the caches are kept and the listener is told loading is over at once.
		if (YoActivity.instance.isNetworkAvailable())
		{
			// Caches are emptied before the query so that reads after the row arrives come from
			// the row, not from stale values.
			clearAll();
			this.storageMode = 2;
			this.status = 0;
			// The row class comes from the file name up to its first dot: "game.sav" gives
			// "Save_game".
			String str = "Save_" + this.fileName.split("\\.")[0];
			ParseQuery localParseQuery = ParseQuery.getQuery(str);
			// Rows are matched by their ID field; the callback creates one with this same ID when
			// none exists.
			localParseQuery.whereEqualTo("ID", this.appId);
			localParseQuery.getFirstInBackground(new CloudLoadCallback(this, str));
		}
		else
		{
			this.listener.onSaveDone();
		}
		return this;
	}

	@Override
	public final String getStringOr(String paramString1, String paramString2)
	{
		if (!this.stringValues.containsKey(paramString1))
		{
			if (this.cloudObject != null)
			{
				String str = this.cloudObject.getString(paramString1);
				if (str == null)
				{
					this.stringValues.put(paramString1, paramString2);
				}
				else
					this.stringValues.put(paramString1, str);
			}
			else
				this.stringValues.put(paramString1, paramString2);
		}
		return this.stringValues.get(paramString1);
	}

	@Override
	public final boolean getBoolean(String paramString, boolean paramBoolean)
	{
		if (!this.boolValues.containsKey(paramString))
		{
			// With no row the default is cached, so later reads keep returning it even after a row
			// arrives, unless self() clears the maps.
			if (this.cloudObject == null)
				this.boolValues.put(paramString, Boolean.valueOf(paramBoolean));
			else if (this.stringMode)
			{
				// Boolean.valueOf gives true only for "true", ignoring case, which matches what
				// put writes.
				String str = this.cloudObject.getString(paramString);
				if (str == null)
					this.boolValues.put(paramString, Boolean.valueOf(paramBoolean));
				else
					this.boolValues.put(paramString, Boolean.valueOf(str));
			}
			else
			{
				boolean bool = this.cloudObject.getBoolean(paramString);
				this.boolValues.put(paramString, Boolean.valueOf(bool));
			}
		}
		return this.boolValues.get(paramString).booleanValue();
	}
}
