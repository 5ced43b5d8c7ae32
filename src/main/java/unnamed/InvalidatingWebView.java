/*
 * A web view that asks for a redraw on every measure pass before measuring as usual, so each
 * relayout also repaints the page.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public final class InvalidatingWebView extends WebView
{
	public InvalidatingWebView(Context context)
	{
		super(context);
	}

	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
