/*
 * Finishes the background lookup of this app's cloud save row and hands the result to the
 * CloudSave that started it. A found row becomes the owner's cloudObject. Parse error 101 (object
 * not found) creates a new row carrying the owner's app ID and queues it with saveEventually. Any
 * other error logs and ends loading through onSaveDone.
 */
package unnamed;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

final class CloudLoadCallback
	implements GetCallback<ParseObject>
{
	private CloudSave owner;
	private final String className;

	CloudLoadCallback(CloudSave paramCloudSave, String paramString)
	{
		this.owner = paramCloudSave;
		this.className = paramString;
	}

	@Override
	public final void done(ParseObject paramParseObject, ParseException paramParseException)
	{
		if (paramParseException != null)
		{
			if (paramParseException.getCode() == 101)
			{
				this.owner.cloudObject = new ParseObject(this.className);
				this.owner.cloudObject.put("ID", this.owner.appId);
				this.owner.cloudObject.saveEventually();
				this.owner.logError("object not exist, create new cloud save object");
			}
			else
			{
				this.owner.logError("parse exception : " + paramParseException);
				SaveListener localSaveListener = this.owner.listener;
				CloudSave localCloudSave = this.owner;
				localSaveListener.onSaveDone();
				return;
			}
		}
		else
		{
			if (paramParseObject == null)
				this.owner.logError("[ERROR] : something went wrong terriblely!!!!");
			this.owner.cloudObject = paramParseObject;
		}
		// Both a found row and a newly created one end here, so the listener sees the file as
		// updated. A null row with no exception also arrives here, leaving cloudObject null.
		this.owner.listener.onFileUpdated(this.owner);
	}
}
