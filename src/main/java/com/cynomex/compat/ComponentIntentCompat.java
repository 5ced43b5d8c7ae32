/*
 * Builds an Intent for the parent activity declared for a given activity. The static helper is
 * chosen once by platform level, either 16 and above or older. getParentActivityName reads the
 * activity's info through that helper. resolveIntent looks up the parent, then the parent's own
 * parent, to pick the form of Intent.
 */
package com.cynomex.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import unnamed.JellyBeanParentActivityResolver;
import unnamed.ParentActivityResolver;

public class ComponentIntentCompat {
	private static ParentActivityResolver helper;

	static {
		if (Build.VERSION.SDK_INT >= 16) {
			helper = new JellyBeanParentActivityResolver();
		} else {
			helper = new ParentActivityResolver();
		}
	}

	/**
	 * Returns null when the component declares no parent; throws NameNotFoundException when the
	 * package manager cannot find the component or its parent.
	 */
	public static Intent resolveIntent(Context context, ComponentName componentName)
			throws PackageManager.NameNotFoundException {
		String parentActivityName = getParentActivityName(context,
				componentName);
		if (parentActivityName == null) {
			return null;
		}
		// The parent is taken to be in the same package as the child.
		ComponentName parentComponentName = new ComponentName(
				componentName.getPackageName(), parentActivityName);

		// A parent without a parent of its own is started as a main activity
		if (getParentActivityName(context, parentComponentName) == null) {
			return IntentFactory.createMainIntent(parentComponentName);
		} else {
			return new Intent().setComponent(parentComponentName);
		}
	}

	public static String getParentActivityName(Context context, ComponentName componentName)
			throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		// GET_META_DATA makes the returned ActivityInfo carry metaData for the helper to read.
		ActivityInfo activityInfo = pm.getActivityInfo(componentName,
				PackageManager.GET_META_DATA);
		return helper.getParentActivityName(context, activityInfo);
	}
}
