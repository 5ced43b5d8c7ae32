// Stand-in for the Parse SDK's GetCallback: the answer to ParseQuery.getFirstInBackground.
package com.parse;

public interface GetCallback<T extends ParseObject> {
	void done(T object, ParseException e);
}
