/*
 * Stores a save file as a snapshot named after the file, through PlayGamesManager. saveToCloud
 * serializes the contents and hands them to a SnapshotSaveTask after asking the client to connect.
 * self() opens the snapshot asynchronously, and GoogleLoadListener refills the contents when the
 * text arrives. Without a network, self() only reports onSaveDone.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class GoogleSave extends SaveFile
{
	public GoogleSave(String paramString)
	{
		super(paramString);
	}

	@Override
	protected final synchronized void saveToCloud()
	{
		PlayGamesManager manager = PlayGamesManager.getInstance();
		String name = this.fileName;
		String data = serialize();
		manager.client.connect();
		new SnapshotSaveTask(manager, name, data).execute(new Void[0]);
	}

	@Override
	protected final synchronized SaveFile self()
	{
	if (YoActivity.instance.isNetworkAvailable())
	{
	  this.storageMode = 2;
	  this.status = 0;
	  PlayGamesManager manager = PlayGamesManager.getInstance();
	  String name = this.fileName;
	  GoogleLoadListener loadListener = new GoogleLoadListener(this);
	  pJ.f.a(manager.client, name, false).setCallback(new SnapshotOpenCallback(manager, loadListener));
	}
	else
	{
	  this.listener.onSaveDone();
	}
		return this;
	}

	/**
	 * Replaces the content with the given save text; FileSaveCallback copies the cloud copy in this way.
	 */
	public final void setContent(String text)
	{
		clearAll();
		parseLine(text);
	}
}
