/*
 * Checks ComponentIntentCompat.resolveIntent on three activities registered with the package
 * manager: Top with no parent, Middle naming Top through the support meta-data in the relative
 * form ".Top", and Leaf naming Middle through parentActivityName. The intent must target the
 * parent, carry the launcher category only when that parent has no parent of its own, and be null
 * for an activity without a parent.
 */
package com.cynomex.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentIntentCompatTest {
	private final Application context = RuntimeEnvironment.getApplication();

	/**
	 * Registers an activity in Robolectric's package manager; parent fills the platform
	 * parentActivityName field, and metaParent, when not null, goes into the support library's
	 * PARENT_ACTIVITY meta-data instead.
	 */
	private void activity(String name, String parent, String metaParent) {
		ActivityInfo info = new ActivityInfo();
		info.packageName = context.getPackageName();
		info.name = name;
		info.parentActivityName = parent;
		if (metaParent != null) {
			info.metaData = new Bundle();
			info.metaData.putString("android.support.PARENT_ACTIVITY", metaParent);
		}
		shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
	}

	@Test
	public void parentIsStartedAsMainActivityOnlyWhenItHasNoParentItself() throws Exception {
		String pkg = context.getPackageName();
		activity(pkg + ".Top", null, null);
		activity(pkg + ".Middle", null, ".Top");
		activity(pkg + ".Leaf", pkg + ".Middle", null);

		Intent up = ComponentIntentCompat.resolveIntent(context, new ComponentName(pkg, pkg + ".Middle"));
		assertEquals(pkg + ".Top", up.getComponent().getClassName());
		assertTrue(up.hasCategory(Intent.CATEGORY_LAUNCHER));
		Intent fromLeaf = ComponentIntentCompat.resolveIntent(context, new ComponentName(pkg, pkg + ".Leaf"));
		assertEquals(pkg + ".Middle", fromLeaf.getComponent().getClassName());
		assertFalse(fromLeaf.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertNull(ComponentIntentCompat.resolveIntent(context, new ComponentName(pkg, pkg + ".Top")));
	}
}
