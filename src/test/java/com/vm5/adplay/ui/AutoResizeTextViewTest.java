/*
 * Lays out AutoResizeTextView at exact sizes with a 60 px text size. It checks that short text in
 * a wide box keeps 60 px and that long text in a small box shrinks until its measured width fits
 * the box.
 */
package com.vm5.adplay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoResizeTextViewTest {

	private static AutoResizeTextView laidOut(String text, int width, int height) {
		AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication());
		// Pixels, so the value compares directly with getTextSize(), which returns pixels.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
		view.setText(text);
		// EXACTLY specs fix the box, so the view must fit its text to the given width and height.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		return view;
	}

	@Test
	public void textShrinksToFitItsBoxAndKeepsTheSizeSetWhenItFits() {
		AutoResizeTextView big = laidOut("Loading", 400, 200);
		assertEquals(60f, big.getTextSize(), 0f);
		AutoResizeTextView small = laidOut("Poor network, the video is loading", 100, 40);
		assertTrue(small.getTextSize() < 60f);
		// The shrunk text, measured with the view's own paint, is no wider than the 100 px box.
		assertTrue(AutoResizeTextView.getTextPaint(small).measureText(small.getText().toString()) <= 100);
	}
}
