package com.cynomex.compat;

import android.content.ComponentName;
import android.content.Intent;

final class IntentFactory {
	/** Starts the component as a task's main activity. */
	static Intent createMainIntent(ComponentName component) {
		return Intent.makeMainActivity(component);
	}
}
