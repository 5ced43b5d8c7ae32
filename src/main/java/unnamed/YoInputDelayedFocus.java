package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welmelor.lib.input.YoInputWindow;

/**
 * Runs shortly after the input window opens: focuses its text field and brings up the keyboard.
 */
public final class YoInputDelayedFocus implements Runnable {
	private final YoInputWindow window;
	private final EditText input;

	public YoInputDelayedFocus(YoInputWindow window, EditText input) {
		this.window = window;
		this.input = input;
	}

	@Override
	public void run() {
		input.requestFocus();
		((InputMethodManager) window.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}
}
