/*
 * Matches requests whose tag is the very same object as tag, compared by identity, not equals.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class TagMatcher {

	final Object tag;

	TagMatcher(RequestQueue tagHolder, Object tag) {
		this.tag = tag;
	}

	public boolean matchesTag(Request<?> view) {
		return view.getTag() == tag;
	}

}
