/*
 * Finds an advertising ID off the main thread, then sends the ad request on the main thread either
 * with or without it. The background step prefers the ID cached in shared preferences. It queries
 * the advertising-ID client only when an ID is wanted and none is cached, and it saves whatever it
 * gets. A TRUE result means a cached ID was used, which starts a background refresh through
 * UpdateAdIdTask before the request is sent.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMAdSize;
import com.ixvinix.pt.adp.view.internal.AdUtility;
import com.ixvinix.pt.adp.view.internal.BaseVolleyListener;

import java.io.IOException;

public final class AdIdRequestTask extends AsyncTask<Void, Void, Boolean> {
    private Context context = null;

    private AdUtility adUtility = null;

    private String adUnitId = null;

    private TWMAdSize adSize = null;

    private TWMAdRequest adRequest = null;

    private BaseVolleyListener listener = null;

    private boolean useAdId = false;

    private String extraParams = null;

    private AdvertisingIdClient.Info adIdInfo = null;
    private String adId = null;
    private boolean limitAdTracking = false;
    private String extraData = null;

    public AdIdRequestTask(AdUtility adUtility, Context context, String adUnitId, TWMAdSize adSize, TWMAdRequest adRequest, BaseVolleyListener listener, boolean useAdId, String extraParams, String extraData) {
        this.adUtility = adUtility;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        this.adRequest = adRequest;
        this.listener = listener;
        this.useAdId = useAdId;
        this.extraParams = extraParams;
        this.extraData = extraData;
    }

    private Boolean fetchAdId() {
        // A missing preference yields the empty string, which the checks below treat the same as
        // null.
        this.adId = context.getSharedPreferences("_tamedia", Context.MODE_PRIVATE).getString("_adid", "");
        this.limitAdTracking = NetworkChecker.isLimitAdTrackingEnabled(context);
        // Example: with useAdId true and nothing cached, a live lookup follows; with useAdId
        // false, the lookup is skipped even when nothing is cached.
        if (useAdId && (adId == null || "".equals(adId))) {
            try {
                if (PlayServicesUtil.checkAvailability(context) == 0) {
                    String message = "google play service version code : " + PlayServicesUtil.VERSION_CODE;
                    adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    adId = adIdInfo.getId();
                    limitAdTracking = adIdInfo.isLimitAdTrackingEnabled();
                    NetworkChecker.saveAdId(context, adId);
                    NetworkChecker.saveLimitAdTracking(context, limitAdTracking);
                    // A freshly fetched ID returns FALSE, so onPostExecute starts no refresh, but
                    // the ID stays in adId for the request.
                    return Boolean.FALSE;
                }
            } catch (IllegalStateException ise) {
                String message = ise.getMessage();
                DeviceUtils.log("NewFireAdRequestTask", message);
            } catch (PlayServicesNotAvailableException e) {
                String message = e.getMessage();
                DeviceUtils.log("NewFireAdRequestTask", message);
            } catch (IOException e) {
                String message = e.getMessage();
                DeviceUtils.log("NewFireAdRequestTask", message);
            } catch (PlayServicesRepairableException e) {
                String message = e.getMessage();
                DeviceUtils.log("NewFireAdRequestTask", message);
            } catch (Exception e) {
                String message = e.getMessage();
                DeviceUtils.log("NewFireAdRequestTask", message);
            }
            // This is reached when the availability check is not 0 or an exception was logged;
            // adId then stays empty and the request goes out without an ID.
            return Boolean.FALSE;
        }

        // TRUE only when useAdId is set and the cached ID is non-empty.
        return Boolean.valueOf(useAdId && adId != null && !"".equals(adId));
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        return fetchAdId();
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        String message = null;
        message = ">>>>> result as " + result;
        message = ">>>>> adid is : " + adId;
        message = ">>>>> isLimitAdTrackingEnabled ? " + limitAdTracking;
        if (result) {
            // A stored ID was used; refresh it in the background
            new UpdateAdIdTask(adUtility, context).execute();
        }

        // Only adId decides the branch. A cached ID goes to processAdRequest even when useAdId is
        // false, and a null ID from the lookup falls back to fireAdRequest.
        if (adId == null || "".equals(adId)) {
            AdUtility.fireAdRequest(context, adUnitId, adSize, adRequest, listener, useAdId, extraParams, extraData);
        } else {
            AdUtility.processAdRequest(context, adUnitId, adSize, adRequest, listener, useAdId, extraParams, adId, limitAdTracking, extraData);
        }
    }
}
