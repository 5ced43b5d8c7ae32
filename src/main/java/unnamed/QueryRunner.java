/*
 * Builds a Parse query on className capped at limit rows, lets the callback add its own
 * constraints, then runs it with findInBackground. The done callback reports either the rows or
 * the error's stack trace as text, so each query reaches exactly one of onResult and onError.
 */
package unnamed;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * Runs queries on one Parse class in the background; the callback hears on the main thread.
 */
public final class QueryRunner {

   private final String className;

   public QueryRunner(String className) {

      this.className = className;
   }

   public final void query(final QueryCallback callback, int limit) {

      ParseQuery<ParseObject> query = ParseQuery.getQuery(className);
      // The limit is set before buildQuery, so the callback can still change it.
      query.setLimit(limit);
      callback.buildQuery(query);
      query.findInBackground(new FindCallback<ParseObject>() {

         @Override
         public void done(List<ParseObject> result, ParseException e) {

            if (e == null)
               callback.onResult(result);
            else
               callback.onError(Log.getStackTraceString(e));
         }
      });
   }
}
