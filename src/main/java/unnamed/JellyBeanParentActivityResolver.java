/*
 * Prefers the parentActivityName from the activity's ActivityInfo and falls back to the base
 * class's meta-data lookup when that is null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;

/** From API 16 the manifest's parentActivityName, else the meta-data. */
public class JellyBeanParentActivityResolver extends ParentActivityResolver {
	@Override
	public String getParentActivityName(Context context, ActivityInfo info) {
		String parent = info.parentActivityName;
		return parent != null ? parent : super.getParentActivityName(context, info);
	}
}
