/*
 * A video view whose measured size can be pinned: after setFixedSize, measuring returns exactly
 * those pixels, while a zero in either dimension keeps normal measuring.
 */
package unnamed;

import android.content.Context;
import android.widget.VideoView;

import com.valriria.view.ExpandVideoView;

public final class FixedSizeVideoView extends VideoView
{
	private int height = 0;
	private int width = 0;

	public FixedSizeVideoView(ExpandVideoView view, Context context)
	{
		super(context);
	}

	/**
	 * This only stores the values; they take effect on the next measure pass, since nothing here
	 * requests layout.
	 */
	public final void setFixedSize(int width, int height)
	{
		this.height = height;
		this.width = width;
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// For example, setFixedSize(640, 0) falls back to the default measurement.
		if ((this.width == 0) || (this.height == 0))
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    }
		else
		{
			this.setMeasuredDimension(this.width, this.height);
		}
	}
}
