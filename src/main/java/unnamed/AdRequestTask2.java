/*
 * A runnable that drives one ad request for a layout: it creates the layout's loader on first use,
 * checks whether a request is allowed, loads, and then retries itself, refreshes the layout or
 * clears the requesting flag. The layout and its activity are both reached through weak
 * references, so the task stops quietly once either is gone.
 */
package unnamed;

import android.app.Activity;

import com.cynomex.AdLoader;
import com.cynomex.CynoMexLayout;
import com.cynomex.CynoMexTargeting;
import com.cynomex.util.CynoMexUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

 public final class AdRequestTask2 implements Runnable
  {
    private WeakReference<CynoMexLayout> layoutRef;
    private String key;
    private int screenType;
    private CynoMexTargeting targeting;

	public AdRequestTask2(CynoMexLayout al, String s, int i, CynoMexTargeting at)
    {
      this.layoutRef = new WeakReference<CynoMexLayout>(al);
      this.key = s;
      this.screenType = i;
      this.targeting = at;
    }

    public final void run()
    {
      CynoMexLayout localCynoMexLayout = (CynoMexLayout)this.layoutRef.get();
      if (localCynoMexLayout == null) {
        return;
      }
      Activity localActivity = (Activity)localCynoMexLayout.activityRef.get();
      if (localActivity == null) {
        return;
      }
      // The loader is built once and kept on the layout, so retries of this same task reuse it
      // rather than building a new one from the key and targeting.
      if (localCynoMexLayout.adLoader == null) {
        // The loader gets the application context, not the activity itself.
        localCynoMexLayout.adLoader = new AdLoader(new WeakReference<>(localActivity.getApplicationContext()), this.key, CynoMexUtil.getScreen(localActivity, this.screenType), localActivity.getLocalClassName(), this.targeting);
      }
      // Clearing the requesting flag here lets a later request start.
      if (!CynoMexLayout.isRequestAllowed(localCynoMexLayout)) {
        CynoMexLayout.setRequesting(localCynoMexLayout, false);

        return;
      }

      localCynoMexLayout.adLoader.load();
      // -999 means the result is not ready yet, so retry in a second
      switch (localCynoMexLayout.adLoader.getStatus())
      {
      case -999:
        // This reschedules the same instance, so each retry calls load() again on the existing
        // loader.
        localCynoMexLayout.scheduler.schedule(this, 1L, TimeUnit.SECONDS);
        break;
      case 0:
        CynoMexLayout.refresh(localCynoMexLayout);
        break;
      default:
        CynoMexLayout.setRequesting(localCynoMexLayout, false);
      }
    }
  }
