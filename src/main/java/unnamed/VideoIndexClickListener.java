/*
 * A click listener fixed to one item index at construction; each tap reports that index to the
 * video view's listener.
 */
package unnamed;

import android.view.View;

import com.valriria.view.ExpandVideoView;

public final class VideoIndexClickListener implements View.OnClickListener
{
	private ExpandVideoView view;
	private final int index;

	public VideoIndexClickListener(ExpandVideoView view, int index)
	{
		this.view = view;
		this.index = index;
	}
	
	public final void onClick(View view)
	{
		this.view.listener.onItemClick(this.index);
	}
}
