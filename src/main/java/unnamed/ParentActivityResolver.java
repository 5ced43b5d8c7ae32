/*
 * Looks up an activity's parent name in its meta-data and makes a relative name absolute.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;

/** Reads an activity's parent from its "android.support.PARENT_ACTIVITY" meta-data. */
public class ParentActivityResolver {
	public String getParentActivityName(Context context, ActivityInfo info) {
		if (info.metaData == null)
			return null;
		String parent = info.metaData.getString("android.support.PARENT_ACTIVITY");
		// A name such as ".Main" becomes the package name followed by ".Main".
		if (parent != null && parent.charAt(0) == '.')
			parent = context.getPackageName() + parent;
		return parent;
	}
}
