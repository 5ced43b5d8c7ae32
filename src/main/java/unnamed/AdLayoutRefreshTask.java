/*
 * A runnable that refreshes a layout only while the layout can still be reached. The weak
 * reference lets a queued task outlive the layout without keeping it in memory.
 */
package unnamed;

import com.cynomex.CynoMexLayout;

import java.lang.ref.WeakReference;

 public final class AdLayoutRefreshTask implements Runnable
 {
     private WeakReference<CynoMexLayout> layout;

     public AdLayoutRefreshTask(CynoMexLayout l)
     {
       this.layout = new WeakReference<CynoMexLayout>(l);
     }

     public final void run()
     {
       CynoMexLayout localCynoMexLayout = (CynoMexLayout)this.layout.get();
       // If the layout has been collected, the task does nothing.
       if (localCynoMexLayout == null) {
         return;
       }

       CynoMexLayout.refresh(localCynoMexLayout);
     }
 }
