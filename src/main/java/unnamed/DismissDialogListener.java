/*
 * A click listener that dismisses the dialog given at construction, whatever view was clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener
{
	private Dialog dialog;

	public DismissDialogListener(Dialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		this.dialog.dismiss();
	}
}
