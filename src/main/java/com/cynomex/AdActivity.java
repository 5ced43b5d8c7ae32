package com.cynomex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynomex.push.AppKeys;

import java.util.ArrayList;

import unnamed.ActivityCloser;
import unnamed.DismissCallbackListener;

/**
 * Opened from a notification's Setting button (extra param=opensettings): a dialog that can turn
 * the app's ad notifications off. Closing the dialog closes the activity.
 */
public class AdActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!"opensettings".equals(getIntent().getStringExtra("param"))) {
			finish();
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(getApplicationInfo().loadLabel(getPackageManager()))
				.setMessage("Ad notifications")
				.setPositiveButton("Turn off", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppKeys.saveLinks(AdActivity.this, new ArrayList());
					}
				})
				.setNegativeButton("Close", null)
				.create();
		dialog.setOnDismissListener(new DismissCallbackListener(new ActivityCloser(this)));
		dialog.show();
	}
}
