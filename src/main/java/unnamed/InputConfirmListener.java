package unnamed;

import android.view.View;
import android.widget.EditText;

import com.welmelor.lib.input.YoInputWindow;

/**
 * The input window's OK button: hands the typed text to the waiting text field and callback, then
 * closes the window.
 */
public final class InputConfirmListener implements View.OnClickListener {
	private final YoInputWindow window;

	public InputConfirmListener(YoInputWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		String text = ((EditText) window.findViewById(AdUtils2.ID_EDIT_TEXT1)).getText().toString();
		if (YoInputWindow.currentInputHandler != null)
			YoInputWindow.currentInputHandler.setText(text);
		if (YoInputWindow.inputCallback != null)
			YoInputWindow.inputCallback.onInput(text);
		window.finished = true;
		window.finish();
	}
}
