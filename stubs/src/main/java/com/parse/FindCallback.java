// Stand-in for the Parse SDK's FindCallback: the answer to ParseQuery.findInBackground.
package com.parse;

import java.util.List;

public interface FindCallback<T extends ParseObject> {
	void done(List<T> objects, ParseException e);
}
