/*
 * A dialog dismiss listener that finishes the activity through its closer, so dismissing the
 * dialog also ends the activity; a null closer skips this.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener
{
	private ActivityCloser listener;
	
	public DismissCallbackListener(ActivityCloser closer)
	{
		this.listener = closer;
	}
	
	public void onDismiss(DialogInterface dialog)
	{
		if (this.listener != null)
	    {
			this.listener.close();
	    }
	}
}
