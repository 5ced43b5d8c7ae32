/*
 * A background job that fetches the url for every saved push link and saves the list again. It
 * then either reports completion and schedules the next run at once, or backs off by doubling the
 * retry delay.
 */
package unnamed;

import com.cynomex.push.PushService;
import com.cynomex.util.AdLogger;
import com.cynomex.push.AppKeys;

import java.util.ArrayList;
import java.util.Iterator;

public final class UrlFetchTask implements Runnable {
   private PushService pushService;

   public UrlFetchTask(PushService pushService) {
      this.pushService = pushService;
   }

   @Override
   public final void run() {
      // The fetch time is recorded before any work starts, so it is set even when the fetches
      // fail.
      PushService.setLastFetchTime(this.pushService, System.currentTimeMillis());
      AdLogger.log("getUrl");
      ArrayList links = AppKeys.loadLinks(PushService.getContext(this.pushService));
      boolean allFetched = true;
      Iterator iterator = links.iterator();

      while(iterator.hasNext()) {
         PushLink link = (PushLink)iterator.next();
         AdLogger.log("getUrl " + link.packageName);
         // One failure does not stop the loop. Every link is still tried, and the run as a whole
         // counts as failed.
         if(!PushService.fetchUrl(this.pushService, link)) {
            AdLogger.log("getUrl fail " + link.packageName);
            allFetched = false;
         }

         AdLogger.log("getUrl success " + link.packageName);
      }

      // All links are saved, failed ones included, so any changes fetchUrl made to them are kept.
      AppKeys.saveLinks(PushService.getContext(this.pushService), links);
      AdLogger.log("getUrl done:" + allFetched);
      if(allFetched) {
         // Success sets the backoff back to 15 seconds.
         PushService.setRetryDelay(this.pushService, 15000L);
         if(PushService.getCallback(this.pushService) != null) {
            PushService.getCallback(this.pushService).onComplete();
         }

         this.pushService.schedule(0L);
      } else {
         // Double the retry delay, capped at 30 minutes
         PushService.setRetryDelay(this.pushService, 2L * PushService.getRetryDelay(this.pushService));
         // Example: starting from 15000 ms, the delay goes 30000, 60000 and so on up to 960000.
         // The next doubling gives 1920000, which is capped at 1800000, that is 30 minutes.
         if(PushService.getRetryDelay(this.pushService) > 1800000L) {
            PushService.setRetryDelay(this.pushService, 1800000L);
         }

         PushService.scheduleRetry(this.pushService);
      }
   }
}
