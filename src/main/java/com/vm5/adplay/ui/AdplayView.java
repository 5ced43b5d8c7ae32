package com.vm5.adplay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.TextureView;
import android.widget.FrameLayout;

public class AdplayView extends TextureView {

	public AdplayView(Context context, int width, int height, int orientation,
			int border) {
		super(context);

		// A TextureView takes no background (it throws from API 24 on); the card behind it is
		// black.

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// vw is the inner landscape size from BaseAdplayCard. For 1000x720: 1000 < 1195.2, so
			// vw = (int)(600*0.906) = 543. The view rotates 270 degrees about the point
			// (vw-2*border)/2.
			int vw = (width < height*1.66) ? //
				(int) (width * 3 / 5 * 0.906) : //
				(int) (height * 0.906);

			// rotate from center
			setPivotX((float) ((vw - 2 * border) * 0.5));
			setPivotY((float) ((vw - 2 * border) * 0.5));
			setRotation(270);
		} else {
			setLayoutParams( //
					new FrameLayout.LayoutParams( //
							FrameLayout.LayoutParams.WRAP_CONTENT, //
							FrameLayout.LayoutParams.WRAP_CONTENT));
		}
	}
}
