/*
 * A click listener that passes any tap to the in-app view's listener as onInAppClick.
 */
package unnamed;

import android.view.View;

import com.valriria.view.InAPPView;

public final class InAppClickListener implements View.OnClickListener
{
	private InAPPView view;

	public InAppClickListener(InAPPView view)
	{
		this.view = view;
	}

	@Override
    public final void onClick(View v)
	{
        this.view.listener.onInAppClick();
    }
}
