/*
 * Callbacks for an updated SaveFile and for a finished save.
 */
package unnamed;

public interface SaveListener {
	void onFileUpdated(SaveFile update);

	void onSaveDone();
}
