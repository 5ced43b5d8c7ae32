/*
 * VideoView that measures to a fixed size once setSize has given a non-zero width and height, and
 * otherwise falls back to normal measurement.
 */
package unnamed;

import android.content.Context;
import android.widget.VideoView;

import com.valriria.ValririaADView;

public final class AdVideoView2 extends VideoView {
	private int height = 0;
    private int width = 0;
	public AdVideoView2(ValririaADView avdv, Context context) {
		super(context);
	}
	
	public final void setSize(int width,int height) {
		this.height = height;
		this.width = width;
	}
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// If either value is 0, for example after setSize(640, 0), the default measurement is
    	// used.
    	if(width == 0 || height == 0) super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	else setMeasuredDimension(width, height);
	}
}
