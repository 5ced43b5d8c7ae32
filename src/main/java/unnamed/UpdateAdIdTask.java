/*
 * Refreshes the cached advertising ID in the background. It queries the advertising-ID client off
 * the main thread, then on the main thread saves the ID and the tracking-limit flag only when a
 * non-empty ID came back.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixvinix.pt.adp.view.internal.AdUtility;

import java.io.IOException;

public final class UpdateAdIdTask extends AsyncTask<Void, Void, AdvertisingIdClient.Info> {
    private Context context = null;

    public UpdateAdIdTask(AdUtility adUtility, Context context) {
        this.context = context;
    }

    private AdvertisingIdClient.Info fetchAdIdInfo() {
        AdvertisingIdClient.Info info = null;
        try {
            // Every exception ends with info left null, so a failed lookup leaves the stored
            // values untouched.
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IllegalStateException ise) {
            String message = ise.getMessage();
        } catch (PlayServicesNotAvailableException e) {
            String message = e.getMessage();
        } catch (IOException e) {
            String message = e.getMessage();
        } catch (PlayServicesRepairableException e) {
            String message = e.getMessage();
        } catch (Exception e) {
            DeviceUtils.log("UpdateAdIdTask", e.getMessage());
        }
        return info;
    }

    @Override
    protected final AdvertisingIdClient.Info doInBackground(Void... params) {
        return fetchAdIdInfo();
    }

    @Override
    protected final void onPostExecute(AdvertisingIdClient.Info info) {
        super.onPostExecute(info);

        // A null or empty ID is skipped, so it never overwrites a previously saved one.
        if (info != null && info.getId() != null && !"".equals(info.getId())) {
            NetworkChecker.saveAdId(context, info.getId());
            NetworkChecker.saveLimitAdTracking(context, info.isLimitAdTrackingEnabled());
        }
    }
}
