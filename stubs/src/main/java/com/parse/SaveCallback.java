// Stand-in for the Parse SDK's SaveCallback: the answer to ParseObject.saveEventually.
package com.parse;

public interface SaveCallback {
	void done(ParseException e);
}
