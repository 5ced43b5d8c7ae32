/*
 * Receives the outcome of opening a snapshot for a GoogleSave. Success replaces the save's
 * contents with the loaded text and reports the file updated; an error ends loading through
 * onSaveDone.
 */
package unnamed;

import android.util.Log;

public class GoogleLoadListener
{
	final GoogleSave owner;

	GoogleLoadListener(GoogleSave paramGoogleSave)
	{
		this.owner = paramGoogleSave;
	}

	public void onError()
	{
		SaveListener localSaveListener = this.owner.listener;
		GoogleSave localGoogleSave = this.owner;
		localSaveListener.onSaveDone();
	}

	public void onLoaded(String paramString)
	{
		// Contents are cleared before parsing so keys absent from the snapshot do not survive.
		this.owner.clearAll();
		this.owner.parseLine(paramString);
		Log.e("", "load google save : " + paramString);
		this.owner.listener.onFileUpdated(this.owner);
	}
}
