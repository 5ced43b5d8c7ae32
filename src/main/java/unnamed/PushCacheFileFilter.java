/*
 * Filters a directory listing down to this day's push cache files.
 */
package unnamed;

import android.text.format.DateUtils;

import java.io.File;
import java.io.FileFilter;

final class PushCacheFileFilter implements FileFilter {

   @Override
   public final boolean accept(File file) {
      boolean accepted = false;
      // Files without the prefix are rejected and left alone.
      if(file.getName().startsWith("alo_cell_push_cynomex_")) {
         if(DateUtils.isToday(file.lastModified())) {
            accepted = true;
         } else {
            // A prefixed file modified on another day is deleted as a side effect of the filter,
            // and it is not accepted.
            file.delete();
         }
      }

      return accepted;
   }
}
