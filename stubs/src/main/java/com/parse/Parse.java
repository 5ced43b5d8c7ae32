// Stand-in for the Parse SDK (the Parse cloud is an outside service): it keeps the application context that
// the local object store works in. The keys are taken as they are given.
package com.parse;

import android.content.Context;

public final class Parse {
	static Context context;

	public static void initialize(Context ctx, String applicationId, String clientKey) {
		context = ctx.getApplicationContext();
	}
}
