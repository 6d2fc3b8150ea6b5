/*
 * Click handler that closes its dialog and then notifies the exit listener if one was given; with
 * a null listener the click only dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.lezzd.lib.ui.OnExitListener;

public final class ExitDialogClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final OnExitListener listener;

	public ExitDialogClickListener(final Dialog dialog, final OnExitListener listener)
	{
		this.dialog = dialog;
		this.listener = listener;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
		if (listener != null)
		{
			listener.onExitEvent();
		}
	}
}
