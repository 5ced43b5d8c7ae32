/*
 * A click listener that ignores clicks; attaching it still makes the banner view clickable.
 */
package unnamed;

import android.view.View;

import com.valriria.view.CPMBannerView;

public final class NoOpBannerClickListener implements View.OnClickListener
{
	public NoOpBannerClickListener(CPMBannerView view) {}

	public final void onClick(View v) {}
}
