/*
 * A touch listener that consumes move events and passes all others on, so dragging never reaches
 * the view while taps still do.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valriria.view.GIFView;

public final class MoveTouchListener implements View.OnTouchListener
{
	public MoveTouchListener(GIFView view) {}
	
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		return (motionEvent.getAction() == MotionEvent.ACTION_MOVE);
	}
}
