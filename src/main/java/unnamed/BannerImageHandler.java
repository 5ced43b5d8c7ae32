/*
 * A handler that puts the banner's current bitmap into its image view on any message. It ignores
 * what the message holds, so the bitmap field must be set before the message is sent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.valriria.view.CPMBannerView;

@SuppressLint("HandlerLeak")
public final class BannerImageHandler extends Handler
{
	private CPMBannerView bannerView;

	public BannerImageHandler(CPMBannerView view)
	{
		bannerView = view;
	}

	public final void handleMessage(Message message)
	{
		// If there is no image view yet, there is nothing to update.
		if (bannerView.imageView != null)
	    {
	    	bannerView.imageView.setImageBitmap(bannerView.bitmap);
	    }
	}
}
