/*
 * A click listener that ignores clicks; attaching it still makes the target view clickable.
 */
package unnamed;

import android.view.View;

import com.valriria.view.ExpandVideoView;

public final class NoOpVideoClickListener implements View.OnClickListener
{
	public NoOpVideoClickListener(ExpandVideoView view) {}
	
	public final void onClick(View view) {}
}
