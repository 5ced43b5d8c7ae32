/*
 * Receives the outcome of an ad video load: one model, a list of models, or an error code.
 */
package unnamed;

import com.vm5.advideo.model.AdVideoModel;

import java.util.ArrayList;

public interface AdVideoListener {
	public void onAdLoaded(AdVideoModel model);

	public void onAdsLoaded(ArrayList<AdVideoModel> ads);

	public void onAdFailed(ErrorCode3 error);
}
