/*
 * Holds an activity and finishes it when close() is called, which DismissCallbackListener does
 * when a dialog is dismissed.
 */
package unnamed;

import com.cynomex.AdActivity;

public class ActivityCloser
{
	final AdActivity activity;
	
	public ActivityCloser(AdActivity activity)
	{
		this.activity = activity;
	}
	
	public void close()
	{
		this.activity.finish();
	}
}
