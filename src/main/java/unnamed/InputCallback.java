package unnamed;

/**
 * Told the text typed into YoInputWindow once its OK button is pressed.
 */
public interface InputCallback {
	void onInput(String text);
}
