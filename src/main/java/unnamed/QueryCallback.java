package unnamed;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * One Parse query run by {@link QueryRunner}: narrows the query, then takes the rows or the error.
 */
public interface QueryCallback {

   void buildQuery(ParseQuery<ParseObject> query);

   void onResult(List<ParseObject> result);

   void onError(String stackTrace);
}
