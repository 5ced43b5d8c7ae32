/*
 * Robolectric test of YoInputWindow's OK button: the typed text reaches the static callback, and
 * the window finishes.
 */
package com.welmelor.lib.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdUtils2;
import unnamed.InputCallback;

@RunWith(RobolectricTestRunner.class)
public class YoInputWindowTest {

	@Test
	public void okHandsTheTypedTextToTheCallbackAndCloses() {
		// A one-slot array, because the anonymous callback cannot assign a local variable.
		final String[] got = new String[1];
		// The callback is a static field, so it must be set before the activity is built and
		// clicked.
		YoInputWindow.inputCallback = new InputCallback() {
			public void onInput(String text) {
				got[0] = text;
			}
		};
		YoInputWindow window = Robolectric.buildActivity(YoInputWindow.class).setup().get();
		((EditText) window.findViewById(AdUtils2.ID_EDIT_TEXT1)).setText("Arthur");
		window.findViewById(AdUtils2.ID_BUTTON1).performClick();
		assertEquals("Arthur", got[0]);
		// Clicking OK finishes the window as well as delivering the text.
		assertTrue(window.isFinishing());
	}
}
