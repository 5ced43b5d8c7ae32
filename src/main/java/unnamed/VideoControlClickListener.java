/*
 * A click listener that reports the video as finished to the view's listener; this is the same
 * call made on natural completion, but the resume index is left unchanged.
 */
package unnamed;

import android.view.View;

import com.valriria.view.ExpandVideoView;

public final class VideoControlClickListener implements View.OnClickListener
{
	private ExpandVideoView view;

	public VideoControlClickListener(ExpandVideoView view)
	{
		this.view = view;
	}
	
	public final void onClick(View view)
	{
	    this.view.listener.onVideoFinished();
	}
}
